package com.pridatix.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import app.bridge.TaggedWrapper;

import com.android.billingclient.api.Purchase;

import org.json.JSONObject;

import com.google.android.gms.internal.ads.Ha;
import com.google.android.gms.internal.ads.ln;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The launch job: StartActivity through billing, consent and the interstitial to the gallery. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Before
    public void freshProcess() {
        BillingManager.instance = null;
        TaggedWrapper.instance = null;
        InterstitialAdLoader.instance = null;
    }

    /** Launches StartActivity and returns the screen it leaves for, once the flow has run. */
    private static Intent launch(StartActivity[] started) throws InterruptedException {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        started[0] = activity;
        Intent next = null;
        // One main-thread task at a time, so the test sees the state at the first start.
        for (int i = 0; i < 500 && next == null; i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void notSubscribedEndsOnMainAfterTheAdFails() throws Exception {
        StartActivity[] start = new StartActivity[1];
        Intent next = launch(start);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // the flow starts it more than once; a start while it is on top reuses it
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, start[0].getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode);
        assertTrue(start[0].isFinishing());
        assertEquals(StartActivity.NO_BUILD - 1, start[0].savedBuild);
        assertEquals(start[0].buildNumber, RuntimeEnvironment.getApplication()
                .getSharedPreferences("userdata", 0).getInt("origBuild", -1));
        assertEquals(BillingStatus.OK, start[0].billingState.purchaseState);
        assertTrue(adRequested());
    }

    /** Whether the ad stand-in was asked for an interstitial since the log was last cleared. */
    private static boolean adRequested() {
        return ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.msg.startsWith("interstitial request"));
    }

    @Test
    public void storedTokenOfAStorePurchaseGoesToMainWithoutAnAd() throws Exception {
        launch(new StartActivity[1]);
        assertTrue(adRequested());
        // The store now holds the subscription whose token the app stored; the next start shows no ad.
        BillingManager.instance.billingClient.addTestPurchase(new Purchase(new JSONObject()
                .put("productId", "premium_sub").put("purchaseToken", "token-1").put("purchaseState", 1)));
        RuntimeEnvironment.getApplication().getSharedPreferences("userdata", 0).edit()
                .putString("subToken", "token-1").commit();
        ShadowLog.clear();
        StartActivity[] start = new StartActivity[1];
        Intent next = launch(start);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start[0].billingState.subscribed);
        assertFalse(adRequested());
    }

    /** An ad that does load reaches onAdLoadResult(true): it is shown, and closing it goes to main. */
    @Test
    public void aLoadedAdIsShownAndItsCloseGoesToMain() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).get();
        activity.isResumed = true;
        InterstitialAdLoader loader = new InterstitialAdLoader();
        activity.interstitialLoader = loader;
        List<Object> calls = new ArrayList<>();
        Ha ad = new Ha() {
            @Override public void b(com.google.ads.mediation.d callback) { calls.add(callback); }
            @Override public void c(Activity shownOn) { calls.add(shownOn); }
        };
        new ln(loader, activity).a(ad);
        assertEquals(Arrays.asList(activity.adListener, activity), calls);
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.adListener.a();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
