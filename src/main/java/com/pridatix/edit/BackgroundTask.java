/*
 * Runs one of two background jobs, picked by mode. Mode 0 asks the media store for JPEG, PNG and
 * HEIC images, newest first, either in the activity's selected bucket or in every bucket, and puts
 * the result in the MainActivity thumbnail grid. Any other mode builds a URL from the owner's
 * parameters and loads it into the owner's WebView. doInBackground builds the result off the main
 * thread and onPostExecute uses it, and both switch on the same mode, so owner must be the type
 * that mode expects. Mode 0 then schedules a StartupTask 15 seconds later unless the activity is
 * paused.
 */
package com.pridatix.edit;

import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.y8;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class BackgroundTask extends AsyncTask {

    /**
     * Read by both doInBackground and onPostExecute. In mode 0 owner is cast to MainActivity, in
     * any other mode to e1.i_2, so the wrong pairing throws ClassCastException.
     */
    public final int mode;
    public final Object owner;

    public BackgroundTask(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object doInBackground(Object[] voids) {
        switch (this.mode) {
            case 0: {
                MainActivity mainActivity = (MainActivity) this.owner;
                String folder = mainActivity.albums.selectedBucket;
                Cursor cursor = null;
                String[] projection = {"_id", "_data", "bucket_id", "date_modified"};
                // A null bucket drops the bucket_id test. Both queries filter on the path suffix
                // through LIKE and sort by date_modified DESC, so the newest image comes first.
                if (folder != null) {
                    cursor = mainActivity.getContentResolver()
                        .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "(bucket_id = ? AND (_data LIKE ? OR _data LIKE ? OR _data LIKE ?))", new String[]{folder, "%.jpg", "%.png", "%.heic"}, "date_modified DESC");
                } else {
                    cursor = mainActivity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "(_data LIKE ? OR _data LIKE ? OR _data LIKE ?)", new String[]{"%.jpg", "%.png", "%.heic"}, "date_modified DESC");
                }
                // Stays null when the query returns no cursor. onPostExecute treats that (state 2)
                // apart from an empty list (state 1).
                ArrayList arrayList = null;
                if (cursor != null) {
                    int count = cursor.getCount();
                    arrayList = new ArrayList(count);
                    while (cursor.moveToNext()) {
                        TimestampedValue timestampedValue = new TimestampedValue();
                        // Column indexes are looked up on every row, and each name comes from the
                        // projection above.
                        timestampedValue.imageId = cursor.getLong(cursor.getColumnIndex("_id"));
                        String path = cursor.getString(cursor.getColumnIndex("_data"));
                        String extension = null;
                        if (path != null) {
                            // value keeps the extension with its dot, e.g. "/a/b.jpg" gives
                            // ".jpg". A path with no dot gives null.
                            int lastIndexOf = path.lastIndexOf('.');
                            extension = lastIndexOf >= 0 ? path.substring(lastIndexOf) : null;
                        }
                        timestampedValue.value = extension;
                        arrayList.add(timestampedValue);
                    }
                    // Closed only after every row has been read.
                    cursor.close();
                }
                return arrayList;
            }
            default: {
                e1.i_2 webHost = (e1.i_2) this.owner;
                webHost.getClass();
                // Query parameters are added in a fixed order: query, pubId, mappver, then every
                // extra entry of the TreeMap, which iterates in sorted key order.
                Uri.Builder buildUpon = new Uri.Builder().scheme("https://").appendEncodedPath((String) y8.d.n());
                f1.o_2 params = webHost.t;
                buildUpon.appendQueryParameter("query", (String) params.u);
                buildUpon.appendQueryParameter("pubId", (String) params.s);
                buildUpon.appendQueryParameter("mappver", (String) params.w);
                TreeMap treeMap = (TreeMap) params.t;
                for (String str : (Set<String>) treeMap.keySet()) {
                    buildUpon.appendQueryParameter(str, (String) treeMap.get(str));
                }
                Uri uri = buildUpon.build();
                String base = webHost.a4();
                String query = uri.getEncodedQuery();
                // The capacity covers base, the "#" separator and the encoded query text.
                return B1.k_2.o(new StringBuilder(base.length() + 1 + String.valueOf(query).length()), base, "#", query);
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        switch (this.mode) {
            case 0: {
                super.finalize();
                return;
            }
            default: {
                super.finalize();
                return;
            }
        }
    }

    @Override
    public final void onPostExecute(Object o) {
        switch (this.mode) {
            case 0: {
                List list = (List) o;
                MainActivity mainActivity = (MainActivity) this.owner;
                // The state code is 0 when images were found, 1 when the query ran but matched
                // nothing, and 2 when there was no cursor. It goes to showPermissionMessage.
                int i = 2;
                if (list == null) {
                    i = 2;
                } else if (list.size() == 0) {
                    i = 1;
                } else {
                    i = 0;
                }
                if (i == 0) {
                    ThumbnailAdapter adapter = mainActivity.adapter;
                    adapter.items = list == null ? ThumbnailAdapter.EMPTY : list;
                    // A positive saved position scrolls back to the earlier place. It is then
                    // reset to -1, so a later reload starts at the top.
                    int position = mainActivity.savedPosition;
                    if (position > 0) {
                        mainActivity.gridLayoutManager.scrollToPosition(position);
                    }
                } else {
                    mainActivity.adapter.items = ThumbnailAdapter.EMPTY;
                }
                mainActivity.savedPosition = -1;
                mainActivity.adapter.notifyDataSetChanged();
                mainActivity.showPermissionMessage(i);
                // shutdownNow cancels the pending task of any earlier load before a new one is
                // made, so at most one StartupTask is waiting. For example, two loads 5 seconds
                // apart leave only the second one's task, 15 seconds after it.
                if (!mainActivity.paused) {
                    ScheduledExecutorService executorService = mainActivity.executor;
                    if (executorService != null) {
                        executorService.shutdownNow();
                        mainActivity.executor = null;
                    }
                    ScheduledExecutorService schedule = Executors.newScheduledThreadPool(1);
                    mainActivity.executor = schedule;
                    schedule.schedule(new StartupTask(1, mainActivity), 15, TimeUnit.SECONDS);
                }
                return;
            }
            default: {
                String str = (String) o;
                WebView webView = ((e1.i_2) this.owner).u;
                // With no WebView or no URL, nothing is loaded.
                if (webView == null || str == null) {
                    return;
                }
                webView.loadUrl(str);
                return;
            }
        }
    }
}
