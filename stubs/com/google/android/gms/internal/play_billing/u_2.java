// Stand-in for the billing library's read-only list over an array.
package com.google.android.gms.internal.play_billing;

public class u_2 extends q_2
{
	public static final u_2 u = new u_2(new Object[0]);
	final Object[] items;

	u_2(Object[] items)
	{
		this.items = items;
	}

	@Override
	public Object get(int index)
	{
		return items[index];
	}

	@Override
	public int size()
	{
		return items.length;
	}
}
