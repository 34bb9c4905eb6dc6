/*
 * Loads an ad with Google Mobile Ads classes: load clears interstitialAd and loading, then passes
 * the application context, the ad unit id from string resources, a built request and a new ln
 * holding this loader and the caller to k1.a_2.a.
 */
package com.pridatix.edit;

import android.content.Context;

import com.google.android.gms.internal.ads.Ha;
import com.google.android.gms.internal.ads.ln;

public final class InterstitialAdLoader {

    public static final R1.D_2 lock = new R1.D_2(15);
    public static volatile InterstitialAdLoader instance;

    public boolean loading;
    public Ha interstitialAd;

    public long loadedAt, shownAt;

    public final void load(Context context, StartActivity caller) {
        interstitialAd = null;
        loading = false;
        final Z0.e_2 requestBuilder = new Z0.e_2(2);
        final Z0.f_2 request = new Z0.f_2(requestBuilder);
        String adUnitId = context.getResources().getString(R.string.interstitial_ad_unit_id);
        k1.a_2.a(context.getApplicationContext(), adUnitId, request, new ln(this, caller));
    }

}
