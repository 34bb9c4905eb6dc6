// Stand-in for a price phase of an offer.
package K0;

import org.json.JSONObject;

public class i_2
{
	/** The formatted price. */
	public final String a;

	public i_2(JSONObject json)
	{
		a = json.optString("price");
	}
}
