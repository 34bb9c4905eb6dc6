/*
 * Drives SubActivity and its BillingManager under Robolectric. Each test opens the screen with a
 * price and a caller and connects through refreshSubscription. It then runs the main looper and
 * checks purchaseState, subscribed, the subToken stored in the "userdata" preferences and any
 * MessageDialog. The manager is one static instance, cleared before every test: a second screen
 * opened in the same test keeps using the first screen's manager, which is why b's tap is checked
 * through bm.
 */
package com.pridatix.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /**
     * Each test's first screen builds a fresh manager, so no connection, token or state carries
     * over from an earlier test.
     */
    @Before
    public void reset() {
        BillingManager.instance = null;
    }

    /**
     * Results of refreshSubscription and of the purchase flow are checked only after this runs the
     * queued main looper work.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userdata", 0);
    }

    private static SubActivity open(Intent intent) {
        return Robolectric.buildActivity(SubActivity.class, intent).setup().get();
    }

    /**
     * The "1 EUR" extra is the caller's price; the menu test shows the caption uses the store's
     * price instead.
     */
    private static SubActivity open() {
        return open(new Intent(RuntimeEnvironment.getApplication(), SubActivity.class)
                .putExtra("price", "1 EUR").putExtra("caller", "menu"));
    }

    /** The manager of a fresh screen, connected to the store, with the product loaded. */
    private static BillingManager connected(SubActivity a) {
        BillingManager bm = a.billingState;
        bm.refreshSubscription(null);
        idle();
        return bm;
    }

    /**
     * The dialog is found by the empty tag, and null means no message was shown.
     */
    private static String shownMessage(SubActivity a) {
        idle();
        MessageDialog d = (MessageDialog) a.getSupportFragmentManager().findFragmentByTag("");
        return d == null ? null : d.requireArguments().getString("message");
    }

    @Test
    public void connectLoadsProductAndStoreClearsStaleToken() {
        // A token left from an earlier run makes the first connection count as subscribed.
        prefs().edit().putString("subToken", "stale").commit();
        BillingManager bm = connected(open());
        assertEquals(BillingStatus.OK, bm.purchaseState);
        assertNotNull(bm.billingSession);
        assertTrue(bm.subscribed); // taken from the stored token until the store answers

        // The second refresh gets the store's answer; with no purchase added to the client, the
        // token is cleared in the field and in the preferences alike.
        bm.refreshSubscription(null);
        idle();
        assertFalse(bm.subscribed);
        assertEquals("", bm.subToken);
        assertEquals("", prefs().getString("subToken", null));
    }

    @Test
    public void storeOrProductFailureSetsItsStateAndTheListenerHearsIt() {
        SubActivity a = open();
        BillingManager bm = a.billingState;
        bm.appContext = a;
        // appContext is set first so a listener is attached to hear the STORE_ERROR that this
        // setup answer leaves.
        bm.ackRetry.onBillingSetupFinished(new K0.g(3));
        assertEquals(BillingStatus.STORE_ERROR, bm.purchaseState);
        idle();
        assertNull(bm.appContext); // AppContextHolder.onValue detaches the listener that heard it

        bm.appContext = a;
        // A failed product query sets PRODUCT_ERROR instead, and again detaches the listener once
        // the looper runs.
        new BillingListener(bm).onProductDetails(new K0.g(4), null);
        assertEquals(BillingStatus.PRODUCT_ERROR, bm.purchaseState);
        idle();
        assertNull(bm.appContext);
    }

    @Test
    public void menuOpensScreenWithStorePriceAndCloseOrBackFinish() {
        SubActivity a = open();
        connected(a);
        // With the product loaded, opening from the menu starts a second SubActivity whose caption
        // shows the store's 2.99 USD, not the 1 EUR passed in.
        assertTrue(a.openSubscription("menu"));
        Intent started = shadowOf(a).getNextStartedActivity();
        SubActivity sub = open(started);
        String caption = ((TextView) sub.findViewById(R.id.sub_caption)).getText().toString();
        assertEquals(sub.getString(R.string.price_short, "2.99 USD"), caption);

        sub.findViewById(R.id.butClose).performClick();
        assertTrue(sub.isFinishing());
        // A fresh screen from the same intent tests back on its own, since the first is already
        // finishing.
        SubActivity other = open(started);
        other.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void subscribeLaunchesFlowThatEndsUnpaidAndIgnoresLaterTaps() {
        SubActivity a = open();
        BillingManager bm = connected(a);
        a.findViewById(R.id.butSubscribe).performClick();
        assertTrue(a.purchaseStarted);
        // While the purchase flow runs, close and back are ignored and the screen keeps running.
        a.findViewById(R.id.butClose).performClick();
        a.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(a.isFinishing());

        idle(); // the store flow ends, unpaid
        assertTrue(a.isFinishing());
        // The unpaid end detaches the manager from the screen and shows no message.
        assertNull(bm.activity);
        assertFalse(bm.subscribed);
        assertNull(shownMessage(a));
    }

    @Test
    public void failedLaunchOrMissingProductShowsBillingNotOk() throws Exception {
        SubActivity a = open();
        BillingManager bm = a.billingState;
        // Product details without a connection: the store refuses the launch.
        bm.billingSession = new K0.k_2(new JSONObject(billing.StoreClient.PRODUCT));
        a.findViewById(R.id.butSubscribe).performClick();
        assertFalse(a.purchaseStarted);
        assertEquals(a.getString(R.string.billing_not_ok), shownMessage(a));

        // Without product details the tap reconnects, which loads them.
        SubActivity b = open();
        // Clearing the shared session makes b's tap reconnect, which loads the product; the
        // message still shows because that tap launches nothing.
        bm.billingSession = null;
        b.findViewById(R.id.butSubscribe).performClick();
        assertEquals(b.getString(R.string.billing_not_ok), shownMessage(b));
        assertFalse(b.purchaseStarted);
        assertNotNull(bm.billingSession);
        assertEquals(BillingStatus.OK, bm.purchaseState);
    }

    @Test
    public void purchaseGivenToStoreIsAcknowledgedStoredAndSubscribes() throws Exception {
        BillingManager bm = connected(open());
        Purchase p = new Purchase(new JSONObject()
                .put("productId", "premium_sub").put("purchaseToken", "tok-1")
                .put("purchaseState", 1).put("acknowledged", false));
        // The next refresh acknowledges this purchase, stores its token tok-1 and sets subscribed.
        bm.billingClient.addTestPurchase(p);
        bm.refreshSubscription(null);
        idle();
        assertTrue(bm.subscribed);
        assertTrue(p.c.getBoolean("acknowledged"));
        assertEquals("tok-1", prefs().getString("subToken", null));
    }
}
