/*
 * Stores the album the user picked in the shared EntryHolder and closes the screen. Index 0 is the
 * null "all albums" slot that AlbumLoader inserts, so it clears the selection; any other index
 * selects that bucket id.
 */
package com.pridatix.edit;

import java.util.ArrayList;

public final class AlbumSelectTask implements Runnable {
    public final AlbumsActivity activity;
    public final int index;

    public AlbumSelectTask(AlbumsActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void run() {
        EntryHolder model = activity.albums;
        int i = index;
        if (i == 0) {
            model.selectedBucket = null;
        } else {
            ArrayList<String> aids = model.bucketIds;
            model.selectedBucket = aids.get(i);
        }
        activity.finish();
    }
}
