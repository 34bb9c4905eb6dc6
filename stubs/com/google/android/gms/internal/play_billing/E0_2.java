// Stand-in for the billing library's string helpers.
package com.google.android.gms.internal.play_billing;

public class E0_2
{
	public static String k(String text, int value)
	{
		return text + value;
	}

	public static String l(String text, String more)
	{
		return text + more;
	}
}
