package com.pridatix.edit;

import android.view.MotionEvent;
import android.view.View;

/**
 * Kind 0: a tool's seek bar (owner is its ToolPanel). The bar sits inside a scroll view, so it
 * keeps the drag for itself; the event still goes on to the seek bar.
 */
public final class TouchListener implements View.OnTouchListener
{
	public final int kind;
	public final Object owner;

	public TouchListener(int kind, Object owner)
	{
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		if (view.getParent() != null)
			view.getParent().requestDisallowInterceptTouchEvent(true);
		return false;
	}
}
