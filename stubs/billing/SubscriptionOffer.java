// Stand-in for the billing library's offer details (the short name K0.j_2 extends it).
package billing;

import app.bridge.TaggedWrapper;

import org.json.JSONObject;

public class SubscriptionOffer
{
	public final String offerToken;
	/** The price phases, a list of K0.i_2. */
	public final TaggedWrapper b;

	public SubscriptionOffer(JSONObject json)
	{
		offerToken = json.optString("offerToken");
		b = new TaggedWrapper(json.optJSONArray("phases"));
	}
}
