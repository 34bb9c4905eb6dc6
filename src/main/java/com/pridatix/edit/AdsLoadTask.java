package com.pridatix.edit;

/**
 * source.e is cast to AppContextHolder. Its billingHelper must already be set by initBilling, or
 * the load call throws.
 */
public final class AdsLoadTask implements Runnable {
    public final com.google.ads.mediation.d source;
    public final int mode;

    public AdsLoadTask(com.google.ads.mediation.d th, int tag) {
        mode = tag;
        source = th;
    }

    @Override
    public final void run() {
        int x = mode;
        com.google.ads.mediation.d th = source;
        if (x == 0) {
            AppContextHolder c = (AppContextHolder) th.e;
            InterstitialAdLoader lf = c.billingHelper;
            lf.load(c, null);
        } else {
            AppContextHolder c = (AppContextHolder) th.e;
            InterstitialAdLoader lf = c.billingHelper;
            lf.load(c, null);
        }
    }
}
