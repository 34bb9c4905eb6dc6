// Stand-in for the store's billing client: no store is reached. It connects at once, serves the
// one subscription product of PRODUCT below, reports no purchases unless a test gave one through
// addTestPurchase, and every purchase flow ends unpaid.
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.bridge.TaggedWrapper;

import com.android.billingclient.api.Purchase;
import com.pridatix.edit.BillingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreClient
{
	/** The stand-in's settings: the one product it serves, with its offer and price. */
	public static final String PRODUCT = "{\"productId\":\"premium_sub\",\"offers\":[{\"offerToken\":\"standin-offer-1\",\"phases\":[{\"price\":\"2.99 USD\"}]}]}";
	public static final int OK = 0, USER_CANCELED = 1, SERVICE_DISCONNECTED = -1, ITEM_NOT_OWNED = 8;

	final Handler handler = new Handler(Looper.getMainLooper());
	final BillingListener listener;
	final List<Purchase> purchases = new ArrayList<>();
	boolean connected;

	public StoreClient(Context context, BillingListener purchasesListener)
	{
		listener = purchasesListener;
	}

	/** Test-only: the store then reports this purchase as owned. */
	public void addTestPurchase(Purchase purchase)
	{
		purchases.add(purchase);
	}

	public void startConnection(TaggedWrapper stateListener)
	{
		handler.post(() -> { connected = true; stateListener.onBillingSetupFinished(new K0.g(OK)); });
	}

	/** Product details query: answers with the product of the settings. */
	public void c(TaggedWrapper queryParams, BillingListener detailsListener)
	{
		handler.post(() -> {
			try
			{
				List<Object> list = new ArrayList<>(Collections.singletonList(new K0.k_2(new JSONObject(PRODUCT))));
				detailsListener.onProductDetails(new K0.g(OK), new TaggedWrapper(4, list));
			}
			catch (JSONException e)
			{
				throw new IllegalStateException(e);
			}
		});
	}

	/** Runs task on executor; the stand-in answers at once, so no timeout is scheduled. */
	public static Object f(Runnable task, long timeoutMs, Object onTimeout, Handler timeoutHandler, Executor executor)
	{
		executor.execute(task);
		return task;
	}

	public Handler q()
	{
		return handler;
	}

	public Executor e()
	{
		return handler::post;
	}

	/** The result given when the query cannot be started. */
	public K0.g t()
	{
		return new K0.g(SERVICE_DISCONNECTED);
	}

	/** Usage logging: the stand-in keeps none. */
	public void x(int reason, int operation, K0.g result)
	{
	}

	/** The owned purchases, as a purchase query reports them. */
	public List<Purchase> purchases()
	{
		return new ArrayList<>(purchases);
	}

	/** Acknowledge: marks the owned purchase with that token acknowledged. */
	public void a(K0.a_2 params, BillingListener ackListener)
	{
		int code = ITEM_NOT_OWNED;
		for (Purchase p : purchases)
		{
			if (params.r.equals(p.b()))
			{
				try { p.c.put("acknowledged", true); } catch (JSONException e) { throw new IllegalStateException(e); }
				code = OK;
			}
		}
		K0.g result = new K0.g(code);
		handler.post(() -> ackListener.onSetupFinished(result));
	}

	/** Fails while not connected; otherwise the flow opens and ends unpaid. */
	public BillingResponse launchBillingFlow(Activity activity, FlowParams params)
	{
		if (!connected) return new K0.g(SERVICE_DISCONNECTED);
		handler.post(() -> listener.onPurchasesUpdated(new K0.g(USER_CANCELED), null));
		return new K0.g(OK);
	}
}
