/*
 * Runs a subscription purchase screen: onCreate reads the price and caller from the launching
 * intent, shows the price and wires both buttons to onClick. The close button finishes the
 * activity, while the subscribe button builds billing flow parameters from the product loaded in
 * the shared billing state and launches the store's purchase flow. A successful launch sets
 * purchaseStarted, after which every click is ignored. If no product is loaded, or the launch
 * returns a nonzero code, the user sees an error message and an error keyed by the caller is
 * tracked.
 */
package com.pridatix.edit;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import billing.BillingResponse;
import billing.FlowParams;
import billing.ProductInfo;
import billing.ProductParams;
import billing.StoreClient;
import billing.SubscriptionOffer;

import com.google.android.gms.internal.measurement.x1_2;

import common.AdTimeout;

import kotlin.jvm.internal.Intrinsics;

import params.UpdateParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SubActivity extends AppContextHolder implements View.OnClickListener {
    public static final int RESULT_OK = 0;
    public Button butClose;
    public Button butSubscribe;
    public String caller;
    /**
     * Display text passed as the "price" extra; it is not parsed as a number.
     */
    public String price;
    /**
     * Set only after launchBillingFlow returns code 0, so a second tap cannot start a second
     * purchase.
     */
    public boolean purchaseStarted;

    /**
     * Any message closes the screen, whatever its text.
     */
    @Override // com.pridatix.edit.AppContextHolder
    public final void onMessage(String msg) {
        finish();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        int code = 0;
        if (this.purchaseStarted) {
            return;
        }
        if (this.butClose == null) {
            Intrinsics.throwUninitializedPropertyAccessException("butClose");
            throw null;
        }
        if (Intrinsics.areEqual(v, this.butClose)) {
            finish();
            return;
        }
        if (this.butSubscribe == null) {
            Intrinsics.throwUninitializedPropertyAccessException("butSubscribe");
            throw null;
        }
        if (!Intrinsics.areEqual(v, this.butSubscribe)) {
            return;
        }
        // The activity is stored on the shared billing state before launching, so that state
        // refers to this screen during the purchase.
        final BillingManager billingManager = this.billingState;
        final StoreClient billingClient = billingManager.billingClient;
        billingManager.activity = this;
        String offerToken = null;
        final ProductInfo productDetails = billingManager.billingSession;
        // A null product means no session is loaded; the else branch reconnects and reports
        // failure with code -1.
        if (productDetails != null) {
            // Build the purchase parameters for the loaded subscription and launch the flow
            SubscriptionOffer selected = productDetails.subscriptionOffers == null ? null : (SubscriptionOffer) productDetails.subscriptionOffers.get(0);
            if (selected != null) {
                offerToken = selected.offerToken;
            }
            final AdTimeout paramsBuilder = new AdTimeout(11);
            ProductInfo details = billingManager.billingSession;
            Intrinsics.checkNotNull(details);
            paramsBuilder.data = details;
            if (details.getOneTimeOffer() != null) {
                details.getOneTimeOffer().getClass();
                String oneTimeToken = details.getOneTimeOffer().offerToken;
                if (oneTimeToken != null) {
                    paramsBuilder.token = oneTimeToken;
                }
            }
            // A product without a subscription offer ends up with "", which the next check rejects
            // by throwing out of onClick.
            if (offerToken == null) {
                offerToken = "";
            }
            if (TextUtils.isEmpty(offerToken)) {
                throw new IllegalArgumentException("offerToken can not be empty");
            }
            // The subscription offer token replaces any one-time offer token stored above.
            paramsBuilder.token = offerToken;
            if (paramsBuilder.data == null) {
                throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
            }
            List paramsList = x1_2.e(new ProductParams(paramsBuilder));
            ArrayList productParamsList = new ArrayList(paramsList);
            boolean isEmpty = productParamsList.isEmpty();
            if (isEmpty) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            Iterator it = productParamsList.iterator();
            while (it.hasNext()) {
                if (it.next() == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
            }
            FlowParams flowParams = new FlowParams(0);
            // True when the first product's JSON holds a non-empty "packageName"; isEmpty is
            // already known to be false here.
            flowParams.hasPackageName = !isEmpty && !((ProductParams) productParamsList.get(0)).product.json.optString("packageName").isEmpty();
            // Both checked values are null, so hasOldPurchase is false and the check below cannot
            // throw on this path.
            boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
            boolean noExternalTransactionId = TextUtils.isEmpty(null);
            if (hasOldPurchase && !noExternalTransactionId) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            flowParams.updateParams = new UpdateParams(4);
            flowParams.skuDetailsList = new ArrayList();
            flowParams.productParamsList = com.google.android.gms.internal.play_billing.q_2.j(productParamsList);
            BillingResponse billingResult = billingClient.launchBillingFlow(this, flowParams);
            Intrinsics.checkNotNullExpressionValue(billingResult, "launchBillingFlow(...)");
            // Response code 0 means the flow launched; any other value is logged and handled as a
            // failure below.
            code = billingResult.responseCode;
            if (code != 0) {
                Log.e("BILLING", "Unable to launch billing flow, code " + code);
            }
        } else {
            Log.e("BILLING", "Not connected");
            billingClient.startConnection(billingManager.ackRetry);
            code = -1;
        }
        // Failure covers both a missing product (-1) and a nonzero launch result: the user sees
        // billing_not_ok and "SUB_START_" plus the caller is tracked.
        if (code == 0) {
            this.purchaseStarted = true;
            return;
        }
        showMessage(R.string.billing_not_ok);
        if (this.caller != null) {
            trackError("SUB_START_" + this.caller);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("caller");
            throw null;
        }
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub);
        setupInsets();
        // Both the "price" and "caller" extras are required; checkNotNull throws if the intent
        // lacks either one, before any views are bound.
        String priceExtra = getIntent().getStringExtra("price");
        Intrinsics.checkNotNull(priceExtra);
        this.price = priceExtra;
        String callerExtra = getIntent().getStringExtra("caller");
        Intrinsics.checkNotNull(callerExtra);
        this.caller = callerExtra;
        this.butClose = (Button) findViewById(R.id.butClose);
        if (this.butClose == null) {
            Intrinsics.throwUninitializedPropertyAccessException("butClose");
            throw null;
        }
        this.butClose.setOnClickListener(this);
        this.butSubscribe = (Button) findViewById(R.id.butSubscribe);
        if (this.butSubscribe == null) {
            Intrinsics.throwUninitializedPropertyAccessException("butSubscribe");
            throw null;
        }
        this.butSubscribe.setOnClickListener(this);
        View captionView = findViewById(R.id.sub_caption);
        Intrinsics.checkNotNullExpressionValue(captionView, "findViewById(...)");
        TextView caption = (TextView) captionView;
        String priceFormat = getResources().getString(R.string.price_short);
        Intrinsics.checkNotNullExpressionValue(priceFormat, "getString(...)");
        if (this.price == null) {
            Intrinsics.throwUninitializedPropertyAccessException("price");
            throw null;
        }
        // For example, with price "$2.99", the price_short format string is filled with "$2.99" as
        // its only argument.
        caption.setText(String.format(priceFormat, this.price));
        BackPressCallback callback = new BackPressCallback(this, 2);
        // The callback is tied to this activity's lifecycle through the dispatcher.
        getOnBackPressedDispatcher().addCallback(this, callback);
    }
}
