// Stand-in for the billing library's subscription update parameters (none are used).
package params;

public class UpdateParams
{
	public UpdateParams(int kind)
	{
	}
}
