/*
 * Splash screen that spins an image while deciding whether to show an interstitial ad before
 * starting MainActivity. loadAd sends subscribers straight on. It uses consent that already allows
 * ads, or else starts a consent update with callbacks. tryShowAd skips the ad when there is no
 * loader or an ad was shown less than three minutes ago, and otherwise loads one. onAdLoadResult
 * shows the ad only if it loaded while the activity is resumed. goToMain stops the spinner, starts
 * MainActivity and finishes this screen. onCreate stores the first build number seen and refreshes
 * the subscription.
 */
package com.pridatix.edit;

import app.bridge.TaggedWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.google.android.gms.internal.ads.Ha;

public final class StartActivity extends AppContextHolder implements DialogListener, ActivityHost {

    public static final int NO_BUILD = 0;

    /**
     * Fixed at 330, and written as origBuild only when no build is stored yet.
     */
    public final int buildNumber;

    public final com.google.ads.mediation.d adListener;

    public View spinnerView;
    public RotateAnimation spinAnimation;
    /**
     * Holds -1 until onCreate reads the stored build, and stays -1 on the first run.
     */
    public int savedBuild;
    public boolean isResumed;

    public StartActivity() {
        this.buildNumber = 330;
        this.savedBuild = -1;
        this.adListener = new com.google.ads.mediation.d(this, 2);
    }

    public final void tryShowAd() {
        this.initAdsAndAnalytics();
        if (this.interstitialLoader == null) {
            this.goToMain();
            return;
        }
        // Skip the ad if one was shown within the last three minutes.
        if (System.currentTimeMillis() - this.interstitialLoader.loadedAt < 180000L) {
            this.goToMain();
            return;
        }
        this.interstitialLoader.load(this, this);
    }

    public final void onAdLoadResult(boolean loaded) {
        a3.b_2.b();
        // A failed load, or one that finishes after onPause, throws away the ad and continues to
        // main.
        if (!loaded || !this.isResumed) {
            if (this.interstitialLoader != null) {
                this.interstitialLoader.interstitialAd = null;
            }
            goToMain();
            return;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNull(this.interstitialLoader);
        Ha interstitial = this.interstitialLoader.interstitialAd;
        kotlin.jvm.internal.Intrinsics.checkNotNull(interstitial);
        // adListener is passed to b and this activity to c. The loadedAt stamp that follows feeds
        // the three-minute check in tryShowAd.
        interstitial.b(adListener);
        interstitial.c(this);
        this.interstitialLoader.loadedAt = System.currentTimeMillis();
    }

    public final void loadAd() {
        // Subscribers never reach the ad path.
        if (this.billingState.subscribed) {
            this.goToMain();
            return;
        }

        N1.T_2 consentInfo = this.consentHolder.q;
        // Consent state already held whose a() returns true skips the update and goes straight to
        // the ad.
        if (consentInfo != null && consentInfo.a()) {
            this.tryShowAd();
            return;
        }
        N1.S_2 holder = this.consentHolder;
        holder.getClass();

        R1.D_2 request = new R1.D_2(12);
        // Fetch the consent component's state holder.
        holder.q = (N1.T_2) N1.b_2.b(this).w.a();
        K1.e_2 onUpdateFailed = new K1.e_2(holder, this, this, 28, false);
        TaggedWrapper onUpdated = new TaggedWrapper(26, this);
        N1.T_2 state = holder.q;
        // f is set under the lock d and the request is kept in h before formLauncher runs on
        // loader.s with both callbacks.
        synchronized (state.d) {
            state.f = true;
        }
        state.h = request;
        N1.b_2 loader = state.b;
        loader.getClass();
        G0.m_2 formLauncher =
                new G0.m_2(
                        loader, this, request, onUpdateFailed, onUpdated, 1, false);
        loader.s.execute(formLauncher);
    }

    public final void goToMain() {
        if (this.spinnerView != null) {
            this.spinnerView.clearAnimation();
        }
        this.startActivity(new Intent(this, MainActivity.class));
        this.finish();
    }

    @Override
    public final void onValue(int resultCode) {
        // The pending request is cleared first. A nonzero code is tracked, for example 3 gives
        // "STORE_ERROR_3", and the subscription is refreshed either way.
        this.billingState.pendingRequest = null;
        if (resultCode != 0) {
            this.trackError("STORE_ERROR_" + resultCode);
        }
        this.billingState.refreshSubscription(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_start);
        this.setupInsets();

        savedBuild = ((SharedPreferences) this.userData.target)
                .getInt("origBuild", -1);

        // The default -1 is below NO_BUILD, so only the first run writes the current build. Later
        // runs keep the first value. savedBuild itself is not updated, so the first run logs "-1".
        if (this.savedBuild < StartActivity.NO_BUILD) {
            // Persist the build.
            SharedPreferences prefs = (SharedPreferences) this.userData.target;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("origBuild", this.buildNumber);
            editor.apply();
        }

        this.logEvent("origBuild", Integer.toString(this.savedBuild));

        // Refreshed only when a billing client exists.
        if (this.billingState.billingClient != null) {

            this.billingState.refreshSubscription(this);
        }
        // A spin animation on the spinner image.
        this.spinnerView = this.findViewById(R.id.spinner);
        // Pivots relative to the view itself, so 0.5f, 0.5f turns it about its centre. It repeats
        // forever, at one turn per 1000 ms.
        RotateAnimation spin = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        this.spinAnimation = spin;
        spin.setInterpolator(new LinearInterpolator());
        this.spinAnimation.setRepeatCount(Animation.INFINITE);
        this.spinAnimation.setDuration(1000L);
        // The spinner view may be absent, in which case no animation starts.
        if (this.spinnerView != null) {
            this.spinnerView.startAnimation(this.spinAnimation);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cleared here so onAdLoadResult never shows an ad after onPause.
        this.isResumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.isResumed = true;
    }

    public final void setImageView(View view) {
        // Replaces the spinner view, so goToMain clears the animation on the new view.
        this.spinnerView = view;
    }
}
