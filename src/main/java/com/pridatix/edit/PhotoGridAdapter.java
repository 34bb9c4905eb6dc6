package com.pridatix.edit;

import app.bridge.TaggedWrapper;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Thumbnail list of a recycler mode ToolPanel. Position p shows the panel's item p + 1. Effect
 * thumbnails come from the panel's getBitmap; the others are rendered by ThumbnailRenderTask and
 * kept in bitmapCache under the key p + 1, with the placeholder shown meanwhile.
 */
public final class PhotoGridAdapter extends RecyclerView.Adapter<FilterViewHolder>
{
	public int itemCount;
	public int selectedPosition;
	public int thumbnailSize;
	public Bitmap placeholderBitmap;
	public ToolPanel panel;
	public TaggedWrapper bitmapCache;

	@Override
	public final int getItemCount()
	{
		return itemCount;
	}

	@Override
	public final FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return new FilterViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item, parent, false));
	}

	@Override
	public final void onBindViewHolder(FilterViewHolder holder, int position)
	{
		int id = position + 1;
		holder.boundPosition = position;
		holder.itemView.setSelected(position == selectedPosition);
		holder.label.setText(panel.itemsById.get(id).text);
		Bitmap cached = (Bitmap) ((LruCache) bitmapCache.target).get((long) id);
		if (cached == null && panel instanceof FxWidget)
			cached = panel.getBitmap(id);
		holder.thumbnail.setImageBitmap(cached != null ? cached : placeholderBitmap);
		if (cached == null && !(panel instanceof FxWidget))
			new ThumbnailRenderTask(this, holder, position).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
