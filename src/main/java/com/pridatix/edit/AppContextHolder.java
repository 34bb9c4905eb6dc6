/*
 * Base activity that sets up shared app services and offers helpers to its screens. onCreate reads
 * display metrics and then reuses or creates the process-wide preferences wrapper and
 * BillingManager. Only after that does it call initAdsAndAnalytics, which needs the billing state.
 * Ads start only for a non-subscriber, once a purchase state exists and consent information allows
 * it; analytics also needs a consent b() other than 3. Helpers show message dialogs, open the
 * subscription screen with the first offer's price, and log analytics events named "wom_" plus a
 * category.
 */
package com.pridatix.edit;

import app.bridge.TaggedWrapper;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.Button;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public abstract class AppContextHolder extends androidx.appcompat.app.AppCompatActivity implements IntValueListener {

    /**
     * Created in the constructor, so it is bound to the looper of the thread that constructs the
     * activity.
     */
    public final Handler handler;

    public BillingManager billingState;
    public final N1.S_2 consentHolder;
    public final com.google.ads.mediation.d adsLoader;
    /**
     * Stays null until initAdsAndAnalytics reaches its ad branch, so subscribers and users without
     * consent never get a loader.
     */
    public InterstitialAdLoader interstitialLoader;
    public DisplayMetrics metrics;
    public TaggedWrapper userData;
    /**
     * Null unless consent allows analytics; logEvent checks for that and drops the event.
     */
    public FirebaseAnalytics analytics;

    public AppContextHolder() {
        handler = new Handler();
        // The first activity constructed creates the consent holder, and every later one shares
        // it.
        if (N1.S_2.r == null) {
            N1.S_2.r = new N1.S_2();
        }
        consentHolder = N1.S_2.r;
        adsLoader = new com.google.ads.mediation.d(this, 1);
    }

    public final Button findButton(int resId, MainActivity listener) {
        // The cast throws ClassCastException if resId names a view that is not a Button.
        Button button = (Button)findViewById(resId);
        button.setOnClickListener(listener);
        return button;
    }

    public final void initAdsAndAnalytics() {
        // BillingListener sets purchaseState when it handles the product-details reply, so ads
        // wait for that reply and are skipped for subscribers.
        if (billingState.purchaseState != null && !billingState.subscribed) {
            N1.T_2 consentInfo = consentHolder.q;
            if (consentInfo != null && consentInfo.a()) {
                InterstitialAdLoader loader;
                // Lazily create the shared ad loader, initializing the ads SDK once
                synchronized (InterstitialAdLoader.class) {
                    synchronized (InterstitialAdLoader.lock) {
                        if (InterstitialAdLoader.instance == null) {
                            // These SDK setup calls run only while no loader exists; holding both
                            // locks makes the check and the creation happen once, even with
                            // concurrent callers.
                            MobileAds.a(getApplicationContext());
                            R1.D_2.e();
                            InterstitialAdLoader.instance = new InterstitialAdLoader();
                        }
                        loader = InterstitialAdLoader.instance;
                    }
                }
                interstitialLoader = loader;
                consentInfo = consentHolder.q;
                // Analytics starts only when consentInfo.b() is not 3. Otherwise analytics stays
                // null and logEvent drops every event.
                if (consentInfo != null && consentInfo.b() != 3) {
                    analytics = FirebaseAnalytics.getInstance(getApplicationContext());
                    com.google.android.gms.internal.measurement.i0_2 client = analytics.a;
                    client.a(new com.google.android.gms.internal.measurement.W_2(client, Boolean.TRUE));
                }
            }
        }
    }

    public final void setupInsets() {
        // Pads the action bar by the system window insets, so it is not drawn under the status or
        // navigation bar.
        findViewById(R.id.actionBar).setOnApplyWindowInsetsListener(new InsetsPaddingListener());
    }

    public final void showMessage(int msgId) {
        String text = getString(msgId);
        // Flags 0 gives only an OK button, and the empty tag is what onMessage later receives for
        // this dialog.
        MessageDialog.newInstance(text, 0).show(getSupportFragmentManager(), "");
    }

    /**
     * MessageDialog calls this with its tag when it is closed by a button or cancelled. The
     * default does nothing, so subclasses override it to react.
     */
    public void onMessage(String tag) {}

    /**
     * Returns false without opening anything when any level of the product details lacks a price,
     * such as an empty offer list.
     */
    public final boolean openSubscription(String caller) {
        String price = null;
        K0.k_2 productDetails = billingState.billingSession;
        if (productDetails != null) {
            List offers = productDetails.subscriptionOffers;
            if (offers != null) {
                // Only the first offer and its first price phase supply the price.
                K0.j_2 offer = (K0.j_2) (offers.isEmpty() ? null : offers.get(0));
                if (offer != null) {
                    TaggedWrapper phasesWrapper = offer.b;
                    if (phasesWrapper != null) {
                        List phases = (ArrayList) phasesWrapper.target;
                        if (phases != null) {
                            K0.i_2 phase = (K0.i_2) (phases.isEmpty() ? null : phases.get(0));
                            if (phase != null) {
                                price = phase.a;
                            }
                        }
                    }
                }
            }
        }
        // With no product details, offer or price phase, nothing is started and the caller sees
        // false.
        if (price == null) {
            return false;
        }
        Intent intent = new Intent(this, SubActivity.class);
        Bundle args = new Bundle();
        args.putString("price", price);
        args.putString("caller", caller);
        intent.putExtras(args);
        startActivity(intent);
        return true;
    }

    public final void trackClick(String name) {
        // Example: trackClick("save") logs the event "wom_button" with parameter data = "save".
        logEvent("button", name);
    }

    public final void trackError(String name) {
        logEvent("error", name);
    }

    /**
     * The parameter bundle is built on every call but is sent only when analytics exists.
     */
    public final void logEvent(String category, String name) {
        Bundle params = new Bundle();
        params.putString("data", name);
        if (analytics != null) {
            String event = "wom_".concat(category);
            com.google.android.gms.internal.measurement.i0_2 client = analytics.a;
            client.a(new com.google.android.gms.internal.measurement.d0_2(client, null, event, params, false));
        }
    }

    @Override
    public void onValue(int result) {
        // Any result, success or error code, clears the billing manager's reference to this
        // activity.
        billingState.appContext = null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        metrics = getResources().getDisplayMetrics();
        // The "userdata" preferences file is opened and wrapped once per process; later activities
        // reuse that wrapper.
        if (TaggedWrapper.instance == null) {
            (TaggedWrapper.instance = new TaggedWrapper(29, false)).target = getApplicationContext().getSharedPreferences("userdata", Context.MODE_PRIVATE);
        }
        userData = TaggedWrapper.instance;
        if (BillingManager.instance == null) {
            // The first activity created builds the billing manager, passing itself as both
            // arguments; later activities share that instance.
            BillingManager.instance = new BillingManager(this, this);
        }
        billingState = BillingManager.instance;
        // Must run after billingState is assigned, because initAdsAndAnalytics dereferences it.
        initAdsAndAnalytics();
    }
}
