// Stand-in for a subscription offer (the readable name billing.SubscriptionOffer holds its work).
package K0;

import org.json.JSONObject;

public class j_2 extends billing.SubscriptionOffer
{
	public j_2(JSONObject json)
	{
		super(json);
	}
}
