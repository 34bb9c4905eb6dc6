/*
 * Holds one grid cell of filter thumbnails. A click moves the adapter's selection and then opens,
 * replaces or closes the matching item on the owning panel. Grid position p maps to item id p + 1,
 * and a panel currentItem of 0 means no item is open.
 */
package com.pridatix.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
	public final TextView label;
	public final PhotoGridAdapter adapter;
	public volatile int boundPosition;
	public final ImageView thumbnail;

	public FilterViewHolder(PhotoGridAdapter adapter, View gridView)
	{
		super(gridView);
		this.adapter = adapter;
		thumbnail = (ImageView) gridView.findViewById(R.id.filterThumb);
		label = (TextView) gridView.findViewById(R.id.label_text);
		// -1 marks the holder as not yet bound; ThumbnailRenderTask compares this with its own
		// position.
		this.boundPosition = -1;

		gridView.setOnClickListener(this);
	}

	@Override
	public final void onClick(View view)
	{
		// The position is NO_POSITION when the holder is not bound to this adapter, and the click
		// is then ignored.
		int position = getBindingAdapterPosition();

		if (position != RecyclerView.NO_POSITION)
		{
			int previousSelection = adapter.selectedPosition;
			adapter.selectedPosition = position;
			adapter.notifyItemChanged(position);
			adapter.notifyItemChanged(previousSelection);

			ToolPanel panel = adapter.panel;
			int filterIndex = adapter.selectedPosition;

			filterIndex ++;

			if (!panel.locked)
			{
				EditItem item = panel.itemsById.get(filterIndex);

				// itemsById must hold id p + 1 under that key; any mismatch aborts.
				if(item.id != filterIndex)
				{
					throw new RuntimeException("Internal error");
				}

				// Example: with item 3 open, clicking position 2 (id 3) finishes it and opens
				// nothing, while clicking position 4 finishes it and shows id 5.
				boolean filterMatch = panel.currentItem == item.id;

				if (panel.currentItem > 0)
				{
					panel.finish(panel.currentItem, false, filterMatch, filterMatch);
					panel.currentItem = 0;
				}
				if (!filterMatch)
				{
					panel.showItem(item.id);
				}
			}
		}
	}
}
