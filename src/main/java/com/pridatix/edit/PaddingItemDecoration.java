/*
 * Gives every list item the same offsets, copied from the public offsets rect each time
 * RecyclerView asks, so later changes to it take effect.
 */
package com.pridatix.edit;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final public class PaddingItemDecoration extends RecyclerView.ItemDecoration
{
	public Rect offsets = new Rect();

	@Override
	public final void getItemOffsets(Rect target, View view, RecyclerView parent, RecyclerView.State state)
	{
		super.getItemOffsets(target, view, parent, state);
		target.set(offsets);
	}
}
