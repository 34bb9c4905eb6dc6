// Stand-in for the billing library's result type (the short name K0.g extends it).
package billing;

public class BillingResponse
{
	public final int responseCode;

	public BillingResponse(int responseCode)
	{
		this.responseCode = responseCode;
	}
}
