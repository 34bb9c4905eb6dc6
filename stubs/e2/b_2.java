// Stand-in for the billing library's pending purchases parameters.
package e2;

public class b_2
{
	public b_2(int kind)
	{
	}
}
