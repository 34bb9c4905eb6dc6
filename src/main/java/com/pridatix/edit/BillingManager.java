/*
 * Keeps the subscription state. The constructor builds a billing client whose purchase updates go
 * to a BillingListener, then restores the last purchase token from the private "userdata"
 * preferences. The volatile subscribed flag lets other threads read the state. refreshSubscription
 * either starts the connection and trusts the saved token, or queries purchases through a
 * PurchaseQueryCallback. That callback then either calls handlePurchase or clears the token, and
 * posts a loadAd task.
 */
package com.pridatix.edit;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.android.billingclient.api.Purchase;

import app.bridge.TaggedWrapper;

public final class BillingManager
{
	public final Handler handler;
	public SubActivity activity;
	public volatile AppContextHolder appContext;
	public final TaggedWrapper ackRetry;
	public final BillingListener ackListener;

	/**
	 * An empty string means no saved subscription. A non-empty value counts as subscribed until a
	 * query result changes it.
	 */
	public String subToken = "";
	/**
	 * While this is null, refreshSubscription starts a connection instead of querying purchases.
	 */
	public K0.k_2 billingSession;
	public final SharedPreferences prefs;
	public volatile boolean subscribed;
	public volatile BillingStatus purchaseState;
	public final K0.c_2 billingClient;
	/** Passed to the owner's onValue when the first state request is delivered. */
	public int retryCount;
	public Runnable pendingRequest;

	public static BillingManager instance;

	public BillingManager(AppContextHolder appContextHolder, AppContextHolder activityContext)
	{
		String result = "";

		this.subToken = result;
		this.handler = new Handler();
		this.ackRetry = new TaggedWrapper(23, this);

		BillingListener purchasesUpdatedListener = new BillingListener(this);
		this.ackListener = new BillingListener(this);
		this.appContext = activityContext;

		K0.b_2 builder = new K0.b_2(appContextHolder);
		builder.c = purchasesUpdatedListener;
		builder.b = new e2.b_2(5);

		if ((BillingListener)builder.c == null)
		{
			throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
		}
		else if ((e2.b_2)builder.b == null)
		{
			throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
		}
		else
		{
			((e2.b_2)builder.b).getClass();

			K0.c_2 client;
			if ((BillingListener)builder.c != null)
			{
				e2.b_2 pendingPurchasesParams = (e2.b_2)builder.b;
				BillingListener listener = (BillingListener)builder.c;

				if (builder.a())
				client = new K0.x_2(pendingPurchasesParams, appContextHolder, listener, builder);
				else
				client = new K0.c_2(pendingPurchasesParams, appContextHolder, listener, builder);
			}
			else
			{
				e2.b_2 pendingPurchasesParams = (e2.b_2)builder.b;

				if (builder.a())
				client = new K0.x_2(pendingPurchasesParams, appContextHolder, builder);
				else
				client = new K0.c_2(pendingPurchasesParams, appContextHolder, builder);
			}
			
			this.billingClient = client;
			this.prefs = appContextHolder.getSharedPreferences("userdata", Context.MODE_PRIVATE);

			result = this.prefs.getString("subToken", "");
			// A null read becomes "", so subToken keeps its empty-means-none rule.
			if (result == null) result = "";
			this.subToken = result;

			this.handler.post(new UiPostTask(this, 0));
		}
	}

	public final void refreshSubscription(StartActivity activityHost)
	{
		// A saved token counts as subscribed: "" gives false, and any other string gives true.
		boolean currentSubscribed = kotlin.jvm.internal.Intrinsics.areEqual(this.subToken, "") == false;

		if (this.billingSession == null)
		{
			K0.c_2 client = this.billingClient;
			client.startConnection(this.ackRetry);

			this.subscribed = currentSubscribed;

			this.handler.post(new ActivityRunnable(activityHost, 0));
			
			return;
		}

		K0.c_2 client = this.billingClient;
		// The cached state is passed in, so a failed query clears the saved token only when one
		// existed.
		PurchaseQueryCallback queryCallback = new PurchaseQueryCallback(this, currentSubscribed, activityHost);

		client.getClass();

		// Schedules the purchase query with a 30000 ms timeout. On a null return, the callback is
		// invoked here at once with client.t()'s result instead of waiting.
		if (K0.c_2.f(new K0.p_2(client, queryCallback), 30000L, new b2.a_2(client, 12, queryCallback), client.q(), client.e()) == null)
		{
			K0.g result = client.t();
			client.x(25, 9, result);

			com.google.android.gms.internal.play_billing.o_2 emptyList = com.google.android.gms.internal.play_billing.q_2.r;

			queryCallback.onPurchasesResult(result, com.google.android.gms.internal.play_billing.u_2.u);
		}
	}

	public final void handlePurchase(Purchase purchase)
	{
		// Only product ids containing "sub" are handled; any other purchase throws.
		if (purchase.a().contains("sub") == false) throw new RuntimeException("unexpected product id " + purchase.a());

		// A purchaseState of 4 returns early and leaves subscribed and the token unchanged; a
		// missing field reads as 1.
		if (purchase.c.optInt("purchaseState", 1) == 4) return;

		// A missing acknowledged field counts as acknowledged, so no acknowledge call is sent.
		boolean acknowledged = purchase.c.optBoolean("acknowledged", true);
		
		if (!acknowledged)
		{
			String token = purchase.b();
			K0.c_2 client = this.billingClient;

			if (token == null)
			{
				throw new IllegalArgumentException("Purchase token must be set");
			}
			else
			{
				K0.a_2 params = new K0.a_2(0);
				params.r = token;

				client.a(params, this.ackListener);
			}
		}

		this.subscribed = true;

		// The token is written only when it changes, so refreshing with the same token causes no
		// preference write.
		if (kotlin.jvm.internal.Intrinsics.areEqual(purchase.b(), this.subToken) == false)
		{
			this.subToken = purchase.b();
			SharedPreferences.Editor editor = this.prefs.edit();
			editor.putString("subToken", this.subToken);
			editor.apply();
		}
	}
}
