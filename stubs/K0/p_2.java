// Stand-in for the purchase query task: reports the purchases the stand-in client owns.
package K0;

import com.pridatix.edit.PurchaseQueryCallback;

public class p_2 implements Runnable
{
	final c_2 client;
	final PurchaseQueryCallback callback;

	public p_2(c_2 client, PurchaseQueryCallback callback)
	{
		this.client = client;
		this.callback = callback;
	}

	@Override
	public void run()
	{
		callback.onPurchasesResult(new g(billing.StoreClient.OK), client.purchases());
	}
}
