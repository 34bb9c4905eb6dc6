package com.pridatix.edit;

import app.bridge.TaggedWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.Button;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Base activity holding shared billing, ad and analytics state. billingState is only set in
 * onCreate, so methods that read it must not run earlier.
 */
public abstract class AppContextHolder extends androidx.appcompat.app.AppCompatActivity implements IntValueListener {

    public final Handler handler;

    public BillingManager billingState;
    public final N1.S_2 adsState;
    public final com.google.ads.mediation.d adsLoader;
    public InterstitialAdLoader billingHelper;
    public DisplayMetrics metrics;
    public TaggedWrapper viewTransition;
    public FirebaseAnalytics analytics;

    public AppContextHolder() {
        handler = new Handler();
        // One instance per process, shared by every activity built on this class.
        if (N1.S_2.r == null) {
            N1.S_2.r = new N1.S_2();
        }
        adsState = N1.S_2.r;
        adsLoader = new com.google.ads.mediation.d(this, 1);
    }

    public final Button findButton(int resId, MainActivity tgt) {
        Button depot = (Button)findViewById(resId);
        depot.setOnClickListener(tgt);
        return depot;
    }

    public final void initBilling() {
        // Ads are set up only once a purchase state exists and the user is not subscribed.
        if (billingState.purchaseState != null && !billingState.subscribed) {
            N1.T_2 co = adsState.q;
            if (co != null && co.a()) {
                InterstitialAdLoader p1;
                // Lazily create the shared ad loader, initializing the ads SDK once
                synchronized (InterstitialAdLoader.class) {
                    synchronized (InterstitialAdLoader.lock) {
                        if (InterstitialAdLoader.instance == null) {
                            MobileAds.a(getApplicationContext());
                            R1.D_2.e();
                            InterstitialAdLoader.instance = new InterstitialAdLoader();
                        }
                        p1 = InterstitialAdLoader.instance;
                    }
                }
                billingHelper = p1;
                co = adsState.q;
                // Analytics starts only when co.b() is not 3. Otherwise analytics stays null and
                // logEvent drops every event.
                if (co != null && co.b() != 3) {
                    FirebaseAnalytics p0 = FirebaseAnalytics.getInstance(getApplicationContext());
                    analytics = p0;
                    com.google.android.gms.internal.measurement.i0_2 client = p0.a;
                    client.a(new com.google.android.gms.internal.measurement.W_2(client, Boolean.TRUE));
                }
            }
        }
    }

    public final void setupInsets() {
        findViewById(R.id.actionBar).setOnApplyWindowInsetsListener(new InsetsPaddingListener());
    }

    public final void showMessage(int msgId) {
        String text = getString(msgId);
        // Flags 0 gives a dialog with only the OK button.
        MessageDialog.newInstance(text, 0).show(getSupportFragmentManager(), "");
    }

    public void onMessage(String tag) {}

    /**
     * Returns false without opening anything when any level of the product details lacks a price,
     * such as an empty plan list.
     */
    public final boolean openSubscription(String caller) {
        BillingManager bd = billingState;
        String price = null;
        K0.k_2 pd = bd.billingSession;
        if (pd != null) {
            List plans = pd.subscriptionOffers;
            if (plans != null) {
                // Only the first plan and its first entry supply the price.
                K0.j_2 dp = (K0.j_2) (plans.isEmpty() ? null : plans.get(0));
                if (dp != null) {
                    TaggedWrapper offerWrap = dp.b;
                    if (offerWrap != null) {
                        List shots = (ArrayList) offerWrap.target;
                        if (shots != null) {
                            K0.i_2 as = (K0.i_2) (shots.isEmpty() ? null : shots.get(0));
                            if (as != null) {
                                price = as.a;
                            }
                        }
                    }
                }
            }
        }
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
        logEvent("button", name);
    }

    public final void trackError(String name) {
        logEvent("error", name);
    }

    public final void logEvent(String cat, String name) {
        Bundle b = new Bundle();
        b.putString("data", name);
        FirebaseAnalytics an = analytics;
        if (an != null) {
            // Event names get a wom_ prefix, so trackClick sends wom_button.
            String event = "wom_".concat(cat);
            com.google.android.gms.internal.measurement.i0_2 client = an.a;
            client.a(new com.google.android.gms.internal.measurement.d0_2(client, null, event, b, false));
        }
    }

    @Override
    public void onValue(int result) {
        // Any billing result detaches this activity as the listener, so UiPostTask skips it
        // afterwards.
        billingState.appContext = null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        metrics = getResources().getDisplayMetrics();
        // Created once per process from the application context, so it does not hold on to this
        // activity.
        if (TaggedWrapper.instance == null) {
            (TaggedWrapper.instance = new TaggedWrapper(29, false)).target = getApplicationContext().getSharedPreferences("userdata", 0);
        }
        viewTransition = TaggedWrapper.instance;
        // The first activity to start creates the billing manager, passing itself as both
        // arguments. Later activities reuse it.
        if (BillingManager.instance == null) {
            BillingManager.instance = new BillingManager(this, this);
        }
        billingState = BillingManager.instance;
        // Must run after billingState is assigned, because initBilling dereferences it.
        initBilling();
    }
}
