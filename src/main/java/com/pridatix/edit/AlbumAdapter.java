package com.pridatix.edit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Album adapter. Class responsible for setting the content of individual Views in the RecyclerView
 */

public final class AlbumAdapter extends RecyclerView.Adapter {

    public EntryHolder data; // data which determines the data displayed (bucketCount, buckets, albums);
    public AlbumsActivity activity;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumViewHolder viewHolder = (AlbumViewHolder) holder;
        EntryHolder data = this.data;
        // Row 0 always shows the all-pictures title with data.pictureCount as its count and
        // never reads data.bucketIds. The item count is the size of data.bucketIds, so its first
        // entry only reserves this row.
        if (position == 0) {
            String title = activity.getResources().getString(R.string.all_pictures);
            viewHolder.titleView.setText(title);
            viewHolder.countView.setText(Integer.toString(data.pictureCount));
        }
        else {
            String key = data.bucketIds.get(position);
            // A key missing from data.entries gives a null album and throws on the next line.
            NamedValue album = data.entries.get(key);
            viewHolder.titleView.setText(album.label);
            viewHolder.countView.setText(Integer.toString(album.count));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches item views itself.
        View itemView = inflater.inflate(R.layout.list_item_album, parent, false);
        AlbumViewHolder holder = new AlbumViewHolder(itemView);
        holder.titleView = (TextView) itemView.findViewById(R.id.titleView);
        holder.countView = (TextView) itemView.findViewById(R.id.countView);
        holder.overlayView = itemView.findViewById(R.id.overlayView);
        return holder;
    }

    @Override
    public final int getItemCount() {
        return data.bucketIds.size();
    }

}
