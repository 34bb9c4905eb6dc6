package com.pridatix.edit;

import android.view.View;
import android.widget.TextView;

/**
 * Album view holder.
 *
 */

public final class AlbumViewHolder extends j0.a0_2 {
    /**
     * Title, count and overlay views, filled in by AlbumAdapter.
     */
    public TextView titleView;
    public TextView countView;
    public View overlayView;
    public AlbumViewHolder(View view) {
        super(view);
    }
}
