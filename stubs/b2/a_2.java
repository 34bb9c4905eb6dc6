// Stand-in for the billing library's query timeout task; the stand-in client answers at once, so it never runs.
package b2;

public class a_2
{
	public a_2(Object client, int kind, Object callback)
	{
	}
}
