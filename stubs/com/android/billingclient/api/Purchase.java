// Stand-in for the billing library's purchase record, kept as JSON.
package com.android.billingclient.api;

import org.json.JSONObject;

public class Purchase
{
	public final JSONObject c;

	public Purchase(JSONObject json)
	{
		c = json;
	}

	/** The product id. */
	public String a()
	{
		return c.optString("productId");
	}

	/** The purchase token. */
	public String b()
	{
		return c.optString("purchaseToken");
	}
}
