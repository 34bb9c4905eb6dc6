/*
 * Rebuilds the album list from the device's image store, then refreshes the screen. Task 0 queries
 * MediaStore for .jpg and .png files and groups the rows by bucket id into the activity's shared
 * EntryHolder: a label and count per bucket, a running total and a sorted id list. It then posts a
 * task-1 instance to albumList, so that the second step runs on the view's UI thread. Any task
 * value other than 0 hides the progress indicator and tells the adapter the data changed.
 */
package com.pridatix.edit;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class AlbumLoader implements Runnable {
    public final int task;
    public final AlbumsActivity activity;

    public AlbumLoader(AlbumsActivity activity, int task) {
        this.task = task;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (task) {
            case 0: {
                // Selection, total and both collections are reset first, so a reload never adds to
                // counts left from an earlier run.
                EntryHolder model = activity.albums;
                model.selectedBucket = null;
                model.pictureCount = 0;
                ArrayList<String> aids = model.bucketIds;
                aids.clear();
                HashMap<String, NamedValue> alb = model.entries;
                alb.clear();
                String[] args = {"_data", "bucket_id", "bucket_display_name"};
                ContentResolver resolver = activity.getContentResolver();
                String sel = "(_data LIKE ? OR _data LIKE ?)";
                String[] selarg = {"%.jpg", "%.png"};
                // A null cursor leaves the model empty, without even the leading null entry, but
                // the refresh below is still posted.
                Cursor curs = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, args, sel, selarg, null);
                if (curs != null) {
                    while (curs.moveToNext()) {
                        String aid = curs.getString(curs.getColumnIndex("bucket_id"));
                        String alabel = curs.getString(curs.getColumnIndex("bucket_display_name"));
                        // Rows lacking a bucket id or a name are skipped and are not counted in
                        // pictureCount.
                        if (aid != null && alabel != null) {
                            // The first row of a bucket creates its entry with count 1 and adds
                            // its id once; later rows only increment that count. Example: three
                            // photos in bucket A and one in B give counts 3 and 1, pictureCount 4
                            // and ids [A, B].
                            if (alb.get(aid) == null) {
                                NamedValue item = new NamedValue();
                                item.label = alabel;
                                item.count = 1;
                                alb.put(aid, item);
                                aids.add(aid);
                            } else {
                                NamedValue item = alb.get(aid);
                                item.count++;
                            }
                            model.pictureCount++;
                        }
                    }
                    // Sorting runs before the null entry is inserted, so the comparator never sees
                    // it.
                    Collections.sort(aids, new CaseInsensitiveKeyComparator(model));
                    // First entry stands for "all albums"
                    aids.add(0, null);
                    curs.close();
                }
                // Posted on both paths, so the progress view is hidden even when the query
                // returned nothing.
                activity.albumList.post(new AlbumLoader(activity, 1));
            }
            break;
            default: {
                activity.progressView.setVisibility(View.GONE);
                activity.albums.getClass();
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
