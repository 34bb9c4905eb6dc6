package com.pridatix.edit;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final public class PaddingItemDecoration extends j0.G_2
{
	public Rect offsets = new Rect();

	/**
	 * Every item gets the same offsets; the super call's result is overwritten.
	 */
	@Override
	public final void c(Rect target, View view, RecyclerView parent, j0.W_2 state)
	{
		super.c(target, view, parent, state);
		target.set(offsets);
	}
}
