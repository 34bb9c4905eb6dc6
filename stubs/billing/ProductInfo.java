// Stand-in for the billing library's product details (the short name K0.k_2 extends it).
package billing;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductInfo
{
	public final JSONObject json;
	public final List<Object> subscriptionOffers = new ArrayList<>();

	public ProductInfo(JSONObject json)
	{
		this.json = json;
		// The billing library reads subscriptionOfferDetails here; this stub reads offers.
		JSONArray offers = json.optJSONArray("offers");
		for (int i = 0; offers != null && i < offers.length(); i++) subscriptionOffers.add(new K0.j_2(offers.optJSONObject(i)));
	}

	public SubscriptionOffer getOneTimeOffer()
	{
		JSONObject offer = json.optJSONObject("oneTimeOffer");
		return offer == null ? null : new SubscriptionOffer(offer);
	}
}
