// Stand-in: ad SDK interstitial ad; the stand-in never loads one.
package com.google.android.gms.internal.ads;

import android.app.Activity;

public interface Ha {
    void b(com.google.ads.mediation.d callback);

    void c(Activity activity);
}
