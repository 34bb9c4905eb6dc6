// Interstitial load callback carrying the app's own step: the result goes to the StartActivity that
// asked (onAdLoadResult(true) with the ad kept in the loader, or onAdLoadResult(false)). A load
// with no caller (AdsLoadTask) only keeps the ad.
package com.google.android.gms.internal.ads;

import com.pridatix.edit.InterstitialAdLoader;
import com.pridatix.edit.StartActivity;

public final class ln {
    public final InterstitialAdLoader loader;
    public final StartActivity caller;

    public ln(InterstitialAdLoader loader, StartActivity caller) {
        this.loader = loader;
        this.caller = caller;
    }

    /** An ad loaded. */
    public void a(Ha ad) {
        loader.interstitialAd = ad;
        if (caller != null) {
            caller.onAdLoadResult(true);
        }
    }

    /** No ad loaded. */
    public void b(String error) {
        loader.interstitialAd = null;
        if (caller != null) {
            caller.onAdLoadResult(false);
        }
    }
}
