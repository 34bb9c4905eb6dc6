// Stand-in for the product details (the readable name billing.ProductInfo holds its work).
package K0;

import org.json.JSONObject;

public class k_2 extends billing.ProductInfo
{
	public k_2(JSONObject json)
	{
		super(json);
	}
}
