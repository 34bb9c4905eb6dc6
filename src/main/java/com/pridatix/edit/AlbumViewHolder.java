/*
 * Holds the title, count and overlay views of one album row; the constructor only wraps the row
 * view, and AlbumAdapter assigns these fields after inflating it.
 */
package com.pridatix.edit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

/**
 * Album view holder.
 *
 */

public final class AlbumViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView countView;
    public View overlayView;
    public AlbumViewHolder(View view) {
        super(view);
    }
}
