// Stand-in for the billing library's read-only list.
package com.google.android.gms.internal.play_billing;

import java.util.Collection;

public abstract class q_2 extends o_2
{
	public static final o_2 r = new u_2(new Object[0]);

	public static q_2 j(Collection<?> items)
	{
		return new u_2(items.toArray());
	}
}
