package com.pridatix.edit;

import app.bridge.TaggedWrapper;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.List;

public final class BillingListener {
    public final BillingManager owner;

    public BillingListener(BillingManager manager) {
        owner = manager;
    }

    public void onSetupFinished(K0.g result) {
    }

    public void onProductDetails(K0.g result, TaggedWrapper productList) {
        // Only the first product is kept. An empty successful list falls through to the error path
        // below.
        if (result.responseCode == 0) {
            List productDetailsList = (List) productList.target;
            if (productDetailsList.size() > 0) {
                owner.billingSession = (K0.k_2) productDetailsList.get(0);
                owner.purchaseState = BillingStatus.OK;
                owner.handler.post(new UiPostTask(owner, 1));
            }
        } else {
            Log.e("BILLING", "Product details request failed");
        }
        // Also runs after a failed request, unless product details arrived from an earlier
        // request.
        if (owner.billingSession == null) {
            Log.e("BILLING", "Unable to get product details");
            owner.purchaseState = BillingStatus.PRODUCT_ERROR;
            owner.handler.post(new UiPostTask(owner, 2));
        }
    }

    public void onPurchasesUpdated(K0.g result, List<Purchase> purchases) {
        // Stays false only for response codes 5 and 6, which get reported
        boolean skipErrorReport = false;
        int responseCode = result.responseCode;
        if (responseCode == 0 && purchases != null && purchases.size() > 0) {
            // More than one purchase in a single update is treated as fatal.
            if (purchases.size() != 1) {
                throw new RuntimeException("purchases.size == " + purchases.size());
            }
            Purchase purchase = purchases.get(0);
            owner.handlePurchase(purchase);
            skipErrorReport = true;
        } else if (responseCode != 6 && responseCode != 5) {
            skipErrorReport = true;
        }
        SubActivity activity = owner.activity;
        if (activity != null) {
            if (!skipErrorReport) {
                activity.trackError("SUB_" + responseCode);
            }
            if (activity.billingState.subscribed) {
                activity.logEvent("subbed", activity.caller);
            }
            // The subscription screen closes for every result. Its reference is dropped so a later
            // update cannot finish it again.
            activity.finish();
        }
        owner.activity = null;
    }
}
