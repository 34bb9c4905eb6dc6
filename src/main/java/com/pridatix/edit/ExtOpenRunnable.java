/*
 * Finishes opening an externally supplied file on the activity's thread of choice. On failure it
 * shows an error dialog and records an error. On success it marks the file as opened and, when
 * launching is allowed, either starts EditActivity and finishes or asks for the required
 * permission.
 */
package com.pridatix.edit;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

public final class ExtOpenRunnable implements Runnable {

    public final boolean success;
    public final Uri uri;
    public final ExtEditActivity activity;
    public ExtOpenRunnable(ExtEditActivity activity, boolean success, Uri uri) {
        this.activity = activity;
        this.success = success;
        this.uri = uri;
    }

    @Override
    public final void run() {
        ExtEditActivity activity = this.activity;
        if (!success) {
            Log.e("ExtEditActivity", "Cannot open " + uri.toString());
            MessageDialog.newInstance(activity.getString(R.string.err_open_file), 0).show(activity.getSupportFragmentManager(), "dlgErrOpen");
            activity.trackError("FILE_READ_OPEN_EXT");
        } else {
            activity.fileOpened = true;
            // launchPending stays true while launching is not allowed or the permission request is
            // pending. It is cleared only when the editor is started.
            activity.launchPending = true;
            if (activity.canLaunch) {
                int permissionState = androidx.core.content.ContextCompat.checkSelfPermission(activity, ExtEditActivity.REQUIRED_PERMISSION);
                // Any state other than granted triggers a permission request with request code 1.
                if (permissionState != PackageManager.PERMISSION_GRANTED) {
                    androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{ ExtEditActivity.REQUIRED_PERMISSION }, 1);
                } else {
                    activity.launchPending = false;
                    // The external activity finishes right after starting the editor, so it does
                    // not remain behind it.
                    activity.startActivity(new Intent(activity, EditActivity.class));
                    activity.finish();
                }

            }
        }
    }
}
