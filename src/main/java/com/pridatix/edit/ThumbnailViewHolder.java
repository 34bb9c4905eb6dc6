/*
 * Grid cell holder whose image id and path are volatile because ThumbnailLoadTask reads the id on
 * a background thread; an id of -1 means unbound.
 */
package com.pridatix.edit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;

public final class ThumbnailViewHolder extends RecyclerView.ViewHolder
{
	public volatile long imageId;
	public volatile String imagePath;
	public ImageView thumbnail;

	public ThumbnailViewHolder(View container)
	{
		super(container);
	}
}
