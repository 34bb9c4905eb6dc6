// Stand-in for the billing client (the readable name billing.StoreClient holds its work).
package K0;

import android.content.Context;

import com.pridatix.edit.BillingListener;

public class c_2 extends billing.StoreClient
{
	public c_2(e2.b_2 pendingPurchases, Context context, BillingListener listener, b_2 builder)
	{
		super(context, listener);
	}

	public c_2(e2.b_2 pendingPurchases, Context context, b_2 builder)
	{
		super(context, null);
	}
}
