// Stand-in for the billing client builder.
package K0;

import android.content.Context;

public class b_2
{
	public Object b;
	public Object c;

	public b_2(Context context)
	{
	}

	/** Whether the variant client K0.x_2 is asked for: the stand-in has no such option set. */
	public boolean a()
	{
		return false;
	}
}
