/*
 * Handles the result of the purchase query that BillingManager.refreshSubscription starts. A
 * non-zero response code or an empty list marks the manager unsubscribed, and if it had a saved
 * token, stores "" in its place. Otherwise the purchase goes to handlePurchase. Unless
 * handlePurchase throws, it then posts an ActivityRunnable so the host loads its ad.
 */
package com.pridatix.edit;

import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;

import java.util.List;

public final class PurchaseQueryCallback
{
	public final BillingManager manager;
	public final boolean clearTokenOnFailure;
	public final ActivityHost activity;

	public PurchaseQueryCallback(BillingManager billingManager, boolean clearTokenOnFailure, ActivityHost activityHost)
	{
		this.manager = billingManager;
		this.clearTokenOnFailure = clearTokenOnFailure;
		this.activity = activityHost;
	}

	public final void onPurchasesResult(K0.g result, List purchasesList)
	{
		BillingManager manager = this.manager;
		boolean clearTokenOnFailure = this.clearTokenOnFailure;
		ActivityHost activity = this.activity;

		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "result");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(purchasesList, "purchasesList");

		if (result.responseCode != 0 || purchasesList.size() <= 0)
		{
			manager.subscribed = false;
			
			if (clearTokenOnFailure)
			{
				manager.subToken = "";

				SharedPreferences.Editor editor = manager.prefs.edit();
				editor.putString("subToken", manager.subToken);
				editor.apply();
			}
		}
		else
		{
			// Only index 0 is read; with two purchases, the second is ignored.
			Object obj = purchasesList.get(0);
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
			Purchase purchase = (Purchase)obj;
			
			manager.handlePurchase(purchase);
		}
		
		manager.handler.post(new ActivityRunnable(activity, 1));
	}
}
