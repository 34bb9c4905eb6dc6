// Stand-in: ad SDK entry point; initialising only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {
    public static void a(Context context) {
        Log.d("Ads", "initialized (stand-in: no ads)");
    }
}
