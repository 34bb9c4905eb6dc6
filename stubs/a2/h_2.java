// Stand-in for the billing library's fixed-size list.
package a2;

import java.util.AbstractList;

public class h_2 extends AbstractList<Object>
{
	/** The size. */
	public final int t;
	final Object[] items;

	public h_2(int size, Object[] items)
	{
		t = size;
		this.items = items;
	}

	@Override
	public Object get(int index)
	{
		if (index >= t) throw new IndexOutOfBoundsException(String.valueOf(index));
		return items[index];
	}

	@Override
	public int size()
	{
		return t;
	}
}
