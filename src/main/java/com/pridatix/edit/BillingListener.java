/*
 * Receives billing client callbacks for the BillingManager it is built with and updates that
 * manager's state. onProductDetails keeps the first product on success and marks the state OK or
 * PRODUCT_ERROR. It then posts a UiPostTask with code 1 or 2 through the manager's handler.
 * onPurchasesUpdated hands a single purchase to handlePurchase and reports response codes 5 and 6
 * as errors. It also logs a "subbed" event when the user is subscribed, then closes and forgets
 * the manager's SubActivity.
 */
package com.pridatix.edit;

import app.bridge.TaggedWrapper;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.List;

public final class BillingListener {
    public final BillingManager owner;

    public BillingListener(BillingManager bm) {
        owner = bm;
    }

    public void onSetupFinished(K0.g br) {
    }

    public void onProductDetails(K0.g br, TaggedWrapper plist) {
        BillingManager m = owner;
        // Response code 0 means success; an empty list then leaves billingSession unchanged.
        if (br.responseCode == 0) {
            List productDetailsList = (List) plist.target;
            if (productDetailsList.size() > 0) {
                m.billingSession = (K0.k_2) productDetailsList.get(0);
                m.purchaseState = BillingStatus.OK;
                m.handler.post(new UiPostTask(m, 1));
            }
        } else {
            Log.e("BILLING", "Product details request failed");
        }
        // Also reached after a failed request or an empty list, so a null session becomes
        // PRODUCT_ERROR and code 2 is posted. A session kept from an earlier reply prevents this.
        if (m.billingSession == null) {
            Log.e("BILLING", "Unable to get product details");
            m.purchaseState = BillingStatus.PRODUCT_ERROR;
            m.handler.post(new UiPostTask(m, 2));
        }
    }

    public void onPurchasesUpdated(K0.g result, List<Purchase> purchases) {
        // Stays false only for response codes 5 and 6, which get reported
        boolean sayFinish = false;
        BillingManager m = owner;
        int responseCode = result.responseCode;
        // Two or more purchases in one successful update throw a RuntimeException.
        if (responseCode == 0 && purchases != null && purchases.size() > 0) {
            if (purchases.size() != 1) {
                throw new RuntimeException("purchases.size == " + purchases.size());
            }
            Purchase purchase = purchases.get(0);
            m.handlePurchase(purchase);
            sayFinish = true;
        } else if ((responseCode = result.responseCode) != 6 && responseCode != 5) {
            sayFinish = true;
        }
        SubActivity a = m.activity;
        if (a != null) {
            // Example: a reply with code 6 leaves sayFinish false, so the event "wom_error" is
            // logged with data "SUB_6".
            responseCode = result.responseCode;
            if (!sayFinish) {
                a.trackError("SUB_" + responseCode);
            }
            BillingManager bd1 = a.billingState;
            if (bd1.subscribed) {
                String caller = a.caller;
                a.logEvent("subbed", caller);
            }
            a.finish();
        }
        // Cleared whether or not a SubActivity was attached, so each purchase result reaches at
        // most one screen.
        m.activity = null;
    }
}
