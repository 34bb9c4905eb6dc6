package com.pridatix.edit;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

/**
 * Each item's timestamp serves as both its stable item id and its MediaStore image id.
 */
public final class ThumbnailAdapter extends j0.A_2
{
	public static final ArrayList EMPTY = new ArrayList(0);
	public MainActivity activity;
	public x2.c_2 cache;
	public List items;

	@Override
	public final int a()
	{
		return items.size();
	}

	@Override
	public final long b(int position)
	{
		return ((TimestampedValue) items.get(position)).timestamp;
	}

	@Override
	public final void c(j0.a0_2 holder, int position)
	{
		ThumbnailViewHolder viewHolder = (ThumbnailViewHolder) holder;
		TimestampedValue item = (TimestampedValue) items.get(position);

		// A holder already showing this image is left alone, which avoids clearing and reloading
		// it.
		if (viewHolder.imageId == item.timestamp && viewHolder.thumbnail != null)
			return;

		// Set before starting the task; load tasks compare against it to drop stale results.
		viewHolder.imageId = item.timestamp;
		viewHolder.imagePath = item.value;

		Bitmap cachedPhoto = (Bitmap) ((LruCache) cache.r).get(viewHolder.imageId);
		
		if(cachedPhoto != null)
		{
			viewHolder.thumbnail.setImageBitmap(cachedPhoto);
		}
		else
		{
			// Clears the recycled image so the previous picture is not shown while loading.
			viewHolder.thumbnail.setImageBitmap(null);
			try
			{
				new ThumbnailLoadTask(this, viewHolder, viewHolder.imageId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
			}
			catch (RejectedExecutionException ex)
			{
				new ThumbnailLoadTask(this, viewHolder, viewHolder.imageId).execute(new Void[0]);
			}
		}
	}

	@Override
	public final j0.a0_2 d(ViewGroup parent)
	{
		View grid = LayoutInflater.from(parent.getContext()).inflate(2131427376, parent, false);
		ThumbnailViewHolder viewHolder = new ThumbnailViewHolder(grid);
		// -1 marks the holder as unbound, so the first bind does not short-circuit.
		viewHolder.imageId = -1L;
		viewHolder.imagePath = null;
		viewHolder.thumbnail = (ImageView) grid.findViewById(2131231100);
		return viewHolder;
	}
}
