/*
 * Loads one photo thumbnail for a grid holder off the main thread. A 512x384 MediaStore thumbnail
 * is requested from the primary external volume, then from the general one, and is scaled down
 * when well above the thumbnail size dimension. onPostExecute shows and caches it. Both steps
 * check that the holder still carries this task's image id, so a recycled holder never shows
 * another photo.
 */
package com.pridatix.edit;

import app.bridge.TaggedWrapper;
import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;
import android.util.LruCache;
import android.util.Size;
import android.widget.ImageView;

import java.io.IOException;

public final class ThumbnailLoadTask extends AsyncTask
{
	public final ThumbnailAdapter adapter;
	public final ThumbnailViewHolder holder;
	public final long imageId;

	public ThumbnailLoadTask(ThumbnailAdapter adapter, ThumbnailViewHolder holder, long imageId)
	{
		this.adapter = adapter;
		this.holder = holder;
		this.imageId = imageId;
	}

	@Override
	public final Object doInBackground(Object... voids)
	{
		long imageId = this.imageId;
		// If the holder was rebound before the task started, the load is skipped and null is
		// returned.
		if (holder.imageId == imageId)
		{
			MainActivity activity = adapter.activity;
			Size size = new Size(512, 384);
			Bitmap bitmap = null;
			try
			{
				Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external_primary"), imageId);
				bitmap = activity.getContentResolver().loadThumbnail(uri, size, null);
			}
			catch (IOException e) { }

			if (bitmap == null)
			{
				// Fall back to the general external volume
				try
				{
					Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external"), imageId);
					bitmap = activity.getContentResolver().loadThumbnail(uri, size, null);
				}
				catch (IOException e)
				{
					Log.e("MediaUtils", "loadThumbnail (2)", e);
				}
			}

			if (bitmap != null)
			{
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				// Example: a 512x384 result with a 200 px thumb_min_side gives scale 200/384,
				// about 0.52, so it is shrunk to about 267x200; a scale of 0.7 or more keeps the
				// bitmap as is.
				float scale = activity.getResources().getDimension(R.dimen.thumb_min_side) / Math.min(width, height);
				if (scale < 0.7F)
				{
					Matrix matrix = new Matrix();
					matrix.postScale(scale, scale);
					bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
				}
			}
			return bitmap;
		}
		return null;
	}

	@Override
	public final void finalize() throws Throwable
	{
		super.finalize();
	}

	@Override
	public final void onPostExecute(Object bitmapObj)
	{
		Bitmap bitmap = (Bitmap) bitmapObj;

		if(bitmap == null)
			return;

		if (holder.imageId == imageId)
		{
			ImageView thumbnail = holder.thumbnail;
			thumbnail.setImageBitmap(bitmap);
			TaggedWrapper cacheWrapper = adapter.cache;
			LruCache cache = (LruCache) cacheWrapper.target;
			long key = imageId;
			// Boxed as a Long, the same key type the adapter's lookup uses.
			cache.put(key, bitmap);
		}
	}
}
