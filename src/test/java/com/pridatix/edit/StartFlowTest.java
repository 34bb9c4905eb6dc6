package com.pridatix.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.bridge.TaggedWrapper;

import com.google.android.gms.internal.ads.Ha;
import com.google.android.gms.internal.ads.ln;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(10);
        }
        return next;
    }

    @Test
    public void notSubscribedEndsOnMainAfterTheAdFails() throws InterruptedException {
        StartActivity[] start = new StartActivity[1];
        Intent next = launch(start);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start[0].isFinishing());
        assertEquals(StartActivity.NO_BUILD - 1, start[0].savedBuild);
        assertEquals(start[0].minDisplayMs, RuntimeEnvironment.getApplication()
                .getSharedPreferences("userdata", 0).getInt("origBuild", -1));
        assertEquals(BillingStatus.OK, start[0].billingState.purchaseState);
    }

    @Test
    public void storedTokenGoesToMainWithoutAskingForAnAd() throws InterruptedException {
        RuntimeEnvironment.getApplication().getSharedPreferences("userdata", 0).edit()
                .putString("subToken", "token-1").commit();
        StartActivity[] start = new StartActivity[1];
        Intent next = launch(start);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start[0].billingState.subscribed);
        assertNull(InterstitialAdLoader.instance);
    }

    /** An ad that does load reaches requestAd(true): it is shown, and closing it goes to main. */
    @Test
    public void aLoadedAdIsShownAndItsCloseGoesToMain() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).get();
        activity.isResumed = true;
        InterstitialAdLoader loader = new InterstitialAdLoader();
        activity.billingHelper = loader;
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
