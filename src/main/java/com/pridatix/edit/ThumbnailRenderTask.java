/*
 * Renders one filter preview for a grid cell off the main thread. The panel draws item id position
 * + 1 into a square dark gray bitmap of the adapter's thumbnail size. The result is shown and
 * cached under that id only if the holder is still bound to the same position.
 */
package com.pridatix.edit;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.LruCache;

final public class ThumbnailRenderTask extends AsyncTask
{
	public final FilterViewHolder holder;
	public final int position;
	public Bitmap bitmap;
	public final PhotoGridAdapter adapter;

	public ThumbnailRenderTask(PhotoGridAdapter adapter, FilterViewHolder holder, int position)
	{
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final Object doInBackground(Object... voids)
	{
		bitmap = Bitmap.createBitmap(adapter.thumbnailSize, adapter.thumbnailSize, Bitmap.Config.ARGB_8888);

		bitmap.eraseColor(Color.DKGRAY);

		ToolPanel panel = adapter.panel;

		int holderPos = holder.boundPosition;

		// Skip rendering if the holder was rebound meanwhile
		if(position == holderPos)
			panel.renderInto(bitmap, position + 1);
		return null;
	}

	@Override
	public final void onPostExecute(Object voidResult)
	{
		int boundPos = holder.boundPosition;

		// A holder rebound during rendering leaves the bitmap neither shown nor cached.
		if (position == boundPos && bitmap != null)
		{
			holder.thumbnail.setImageBitmap(bitmap);

			LruCache cache = (LruCache) adapter.bitmapCache.target;
			long key = position + 1;
			cache.put(key, bitmap);
		}
	}

}
