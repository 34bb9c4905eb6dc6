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
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Subscription offer screen. It requires the "price" and "caller" extras, and it ignores further
 * clicks once a billing flow has launched.
 */
public final class SubActivity extends AppContextHolder implements View.OnClickListener {
    public static final int RESULT_OK = 0;
    public Button butClose;
    public Button butSubscribe;
    public String caller;
    public String price;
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
        // This flag is set only after launchBillingFlow returns 0, so repeated taps cannot start a
        // second purchase flow from this screen.
        if (this.purchaseStarted) {
            return;
        }
        Button button = this.butClose;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("butClose");
            throw null;
        }
        if (Intrinsics.areEqual(v, button)) {
            finish();
            return;
        }
        Button button2 = this.butSubscribe;
        if (button2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("butSubscribe");
            throw null;
        }
        if (!Intrinsics.areEqual(v, button2)) {
            return;
        }
        final BillingManager billingManager = this.billingState;
        final StoreClient billingClient = billingManager.billingClient;
        // The manager is pointed at this screen before either the launch or the reconnect branch
        // runs.
        billingManager.activity = this;
        String offerToken = null;
        final ProductInfo billingSession = billingManager.billingSession;
        // Without loaded product details, nothing is launched. The connection is restarted and the
        // tap is reported as a failure.
        if (billingSession != null) {
            // Build the purchase parameters for the loaded subscription and launch the flow
            SubscriptionOffer selected = billingSession.subscriptionOffers == null ? null : (SubscriptionOffer) billingSession.subscriptionOffers.get(0);
            if (selected != null) {
                offerToken = selected.offerToken;
            }
            final AdTimeout newBuilder = new AdTimeout(11);
            ProductInfo session = billingManager.billingSession;
            Intrinsics.checkNotNull(session);
            newBuilder.data = session;
            // Any token set here is always replaced by the subscription offer token.
            if (session.getOneTimeOffer() != null) {
                session.getOneTimeOffer().getClass();
                String str = session.getOneTimeOffer().offerToken;
                if (str != null) {
                    newBuilder.token = str;
                }
            }
            // Null becomes an empty string, so a single check rejects both missing and empty
            // tokens with IllegalArgumentException thrown out of onClick.
            if (offerToken == null) {
                offerToken = "";
            }
            if (TextUtils.isEmpty(offerToken)) {
                throw new IllegalArgumentException("offerToken can not be empty");
            }
            newBuilder.token = offerToken;
            if (((ProductInfo) newBuilder.data) == null) {
                throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
            }
            List paramsList = x1_2.e(new ProductParams(newBuilder));
            ArrayList arrayList = new ArrayList(paramsList);
            boolean isEmpty = arrayList.isEmpty();
            if (isEmpty) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                if (((ProductParams) it.next()) == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
            }
            FlowParams flowParams = new FlowParams(0);
            // This is true only when the first product's JSON has a non-empty "packageName".
            flowParams.hasPackageName = !isEmpty && !((ProductParams) arrayList.get(0)).product.json.optString("packageName").isEmpty();
            // TextUtils.isEmpty(null) is true, so hasOldPurchase is false and this check does not
            // throw.
            boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
            boolean isEmpty2 = TextUtils.isEmpty(null);
            if (hasOldPurchase && !isEmpty2) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            flowParams.updateParams = new UpdateParams(4);
            flowParams.skuDetailsList = new ArrayList();
            flowParams.productParamsList = com.google.android.gms.internal.play_billing.q_2.j(arrayList);
            BillingResponse billingResult = billingClient.launchBillingFlow(this, flowParams);
            Intrinsics.checkNotNullExpressionValue(billingResult, "launchBillingFlow(...)");
            code = billingResult.responseCode;
            // Any non-zero response code is logged and then reported to the user below.
            if (code != 0) {
                Log.e("BILLING", "Unable to launch billing flow, code " + code);
                code = billingResult.responseCode;
            }
        } else {
            Log.e("BILLING", "Not connected");
            // Code -1 routes this tap to the failure message, so the user can tap again after
            // reconnecting.
            billingClient.startConnection(billingManager.ackRetry);
            code = -1;
        }
        if (code == 0) {
            this.purchaseStarted = true;
            return;
        }
        // For example, caller "menu" is tracked as "SUB_START_menu".
        showMessage(R.string.billing_not_ok);
        String str2 = this.caller;
        if (str2 != null) {
            trackError("SUB_START_" + str2);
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
        // A missing "price" or "caller" extra throws NullPointerException here, during onCreate.
        String stringExtra = getIntent().getStringExtra("price");
        Intrinsics.checkNotNull(stringExtra);
        this.price = stringExtra;
        String stringExtra2 = getIntent().getStringExtra("caller");
        Intrinsics.checkNotNull(stringExtra2);
        this.caller = stringExtra2;
        Button button = (Button) findViewById(R.id.butClose);
        this.butClose = button;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("butClose");
            throw null;
        }
        button.setOnClickListener(this);
        Button button2 = (Button) findViewById(R.id.butSubscribe);
        this.butSubscribe = button2;
        if (button2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("butSubscribe");
            throw null;
        }
        button2.setOnClickListener(this);
        View captionView = findViewById(R.id.sub_caption);
        Intrinsics.checkNotNullExpressionValue(captionView, "findViewById(...)");
        TextView textView = (TextView) captionView;
        String string = getResources().getString(R.string.price_short);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String str = this.price;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("price");
            throw null;
        }
        // The price string is inserted as given, without parsing, as the single format argument.
        textView.setText(String.format(string, Arrays.copyOf(new Object[]{str}, 1)));
        BackPressCallback callback = new BackPressCallback(this, 2);
        getOnBackPressedDispatcher().addCallback(this, callback);
    }
}
