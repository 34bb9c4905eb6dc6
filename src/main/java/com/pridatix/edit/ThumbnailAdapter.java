/*
 * Grid adapter for photo thumbnails. Each bind shows a bitmap from the shared LruCache keyed by
 * image id, or clears the cell and starts a ThumbnailLoadTask that fills it later. Holders keep
 * the image id and path they were last bound to. That lets a rebind of the same image skip all
 * work, and lets the load task drop results for holders that were rebound meanwhile.
 */
package com.pridatix.edit;

import app.bridge.TaggedWrapper;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

/**
 * Each item's imageId serves as both its stable item id and its MediaStore image id.
 */
public final class ThumbnailAdapter extends RecyclerView.Adapter
{
	public static final ArrayList EMPTY = new ArrayList(0);
	public MainActivity activity;
	public TaggedWrapper cache;
	public List items;

	@Override
	public final int getItemCount()
	{
		return items.size();
	}

	@Override
	public final long getItemId(int position)
	{
		return ((TimestampedValue) items.get(position)).imageId;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		ThumbnailViewHolder viewHolder = (ThumbnailViewHolder) holder;
		TimestampedValue item = (TimestampedValue) items.get(position);

		// A rebind to the same image keeps whatever bitmap the view already shows.
		if (viewHolder.imageId == item.imageId && viewHolder.thumbnail != null)
			return;

		viewHolder.imageId = item.imageId;
		viewHolder.imagePath = item.value;

		Bitmap cachedPhoto = (Bitmap) ((LruCache) cache.target).get(viewHolder.imageId);
		
		if(cachedPhoto != null)
		{
			viewHolder.thumbnail.setImageBitmap(cachedPhoto);
		}
		else
		{
			// Clearing first stops a recycled holder from showing its previous photo until the
			// load finishes.
			viewHolder.thumbnail.setImageBitmap(null);
			try
			{
				new ThumbnailLoadTask(this, viewHolder, viewHolder.imageId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
			}
			catch (RejectedExecutionException ex)
			{
				// If the thread pool refuses the task, AsyncTask's default serial executor runs it
				// instead.
				new ThumbnailLoadTask(this, viewHolder, viewHolder.imageId).execute(new Void[0]);
			}
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View grid = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item, parent, false);
		ThumbnailViewHolder viewHolder = new ThumbnailViewHolder(grid);
		viewHolder.imageId = -1L;
		viewHolder.imagePath = null;
		viewHolder.thumbnail = (ImageView) grid.findViewById(R.id.gridImage);
		return viewHolder;
	}
}
