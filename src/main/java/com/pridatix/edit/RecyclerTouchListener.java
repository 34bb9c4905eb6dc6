/*
 * Turns a tap on a RecyclerView row into an action chosen by kind. With kind 0, owner is read as
 * an AlbumListOwner, and a tapped album row shows its overlay and posts an AlbumSelectTask to the
 * activity's handler. Any other kind reads owner as a StoragePermissionCallback, and a tapped
 * thumbnail starts an OpenImageTask on a new thread. gestureDetector decides what counts as a tap,
 * and both it and owner must be set before touches arrive. Only interception acts; onTouchEvent
 * does nothing.
 */
package com.pridatix.edit;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Class which handles TouchEvents for both AlbumsActivity and MainActivity
 */

public final class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    public final int kind;
    public GestureDetector gestureDetector;
    public Object owner; // object with which the instance has communication

    public RecyclerTouchListener(int kind) {
        this.kind = kind;
    }

    private void onDownTouch(MotionEvent e) {
    }

    private void onUpTouch(MotionEvent e) {
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        switch (kind) {
            case 0:
                AlbumListOwner owner = (AlbumListOwner) this.owner;
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // An event is intercepted only when a row lies under the touch and gestureDetector
                // reports it handled; any other event returns false and reaches the rows as usual.
                if (child != null && gestureDetector.onTouchEvent(e)) {
                    RecyclerView.ViewHolder childHolder = recyclerView.getChildViewHolder(child);
                    int position = RecyclerView.NO_POSITION;
                    // Position stays NO_POSITION when the child has no holder.
                    if (childHolder != null) position = childHolder.getAdapterPosition();
                    AlbumsActivity activity = owner.activity;
                    AlbumViewHolder albumViewHolder = (AlbumViewHolder) activity.albumList.findViewHolderForLayoutPosition(position);
                    // A null holder skips the overlay and the task, yet the event is still
                    // consumed below.
                    if (albumViewHolder != null) {
                        albumViewHolder.overlayView.setVisibility(View.VISIBLE);
                        activity.handler.post(new AlbumSelectTask(activity, position));
                    }
                    return true;
                }
                break;

            default:
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (childView != null && gestureDetector.onTouchEvent(e)) {
                    StoragePermissionCallback callback = (StoragePermissionCallback) this.owner;

                    RecyclerView.ViewHolder childHolder = recyclerView.getChildViewHolder(childView);
                    int position = RecyclerView.NO_POSITION;
                    if (childHolder != null) position = childHolder.getAdapterPosition();
                    MainActivity mainActivity = callback.activity;
                    ThumbnailViewHolder holder = (ThumbnailViewHolder) mainActivity.imageGrid.findViewHolderForLayoutPosition(position);
                    // busy blocks a second open while one is in progress; this path sets it and
                    // records a "grid" click.
                    if (holder != null && !mainActivity.busy) {
                        long imageId = holder.imageId;
                        String imagePath = holder.imagePath;
                        OpenImageTask openImage = new OpenImageTask(mainActivity, imagePath, imageId);
                        new Thread(openImage).start();
                        mainActivity.setBusy(true);
                        mainActivity.trackClick("grid");
                    }
                    // Consumed even when no holder was found or the activity was busy.
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        switch (kind) {
            case 0:
                break;

            default:
                break;
        }
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
