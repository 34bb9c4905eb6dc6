// Stand-in for the billing client variant that a builder flag selects; it works as K0.c_2.
package K0;

import android.content.Context;

import com.pridatix.edit.BillingListener;

public class x_2 extends c_2
{
	public x_2(e2.b_2 pendingPurchases, Context context, BillingListener listener, b_2 builder)
	{
		super(pendingPurchases, context, listener, builder);
	}

	public x_2(e2.b_2 pendingPurchases, Context context, b_2 builder)
	{
		super(pendingPurchases, context, builder);
	}
}
