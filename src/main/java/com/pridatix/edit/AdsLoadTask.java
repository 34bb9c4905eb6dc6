package com.pridatix.edit;

/**
 * source.e is cast to AppContextHolder. Its interstitialLoader must already be set by
 * initAdsAndAnalytics, or the load call throws.
 */
public final class AdsLoadTask implements Runnable {
    public final com.google.ads.mediation.d source;
    public final int mode;

    public AdsLoadTask(com.google.ads.mediation.d source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            AppContextHolder activity = (AppContextHolder) source.e;
            activity.interstitialLoader.load(activity, null);
        } else {
            AppContextHolder activity = (AppContextHolder) source.e;
            activity.interstitialLoader.load(activity, null);
        }
    }
}
