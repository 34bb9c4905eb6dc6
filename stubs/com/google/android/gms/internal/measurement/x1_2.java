// Stand-in for a library list helper: a list of one element.
package com.google.android.gms.internal.measurement;

import java.util.Collections;
import java.util.List;

public class x1_2
{
	public static List<Object> e(Object element)
	{
		return Collections.singletonList(element);
	}
}
