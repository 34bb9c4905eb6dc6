// Stand-in: ad SDK interstitial loader. No ad ever loads: every request reports a failure on the main thread.
package k1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.ln;

public final class a_2 {
    public static void a(Context context, String adUnitId, Z0.f_2 request, ln callback) {
        android.util.Log.d("Ads", "interstitial request " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> callback.b("No ad to show (" + adUnitId + ")"));
    }
}
