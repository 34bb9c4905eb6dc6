// Stand-in for the acknowledge parameters.
package K0;

public class a_2
{
	/** The purchase token. */
	public String r;

	public a_2(int kind)
	{
	}
}
