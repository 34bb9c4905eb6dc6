// Stand-in for the billing result (the readable name billing.BillingResponse holds its code).
package K0;

public class g extends billing.BillingResponse
{
	public g(int responseCode)
	{
		super(responseCode);
	}
}
