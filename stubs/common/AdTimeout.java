// Stand-in for the billing library's builder of a purchase flow's product entry.
package common;

public class AdTimeout
{
	public Object data;
	public String token;

	public AdTimeout(int kind)
	{
	}
}
