package com.pridatix.edit;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.io.File;

/**
 * Takes a picture that another app hands over (ACTION_EDIT, or ACTION_SEND with EXTRA_STREAM),
 * copies it to the engine's input off the UI thread and opens the editor through ExtOpenRunnable.
 */
public final class ExtEditActivity extends AppContextHolder implements Runnable {

    /** The permission the platform needs for reading pictures. */
    public static final String REQUIRED_PERMISSION = Build.VERSION.SDK_INT >= 33
            ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;

    public Uri fileUri;
    /** True while resumed, when the editor may be opened. */
    public boolean canLaunch;
    /** The editor waits to be opened. */
    public boolean launchPending;
    /** The picture was copied to the engine's input. */
    public boolean fileOpened;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        fileUri = Intent.ACTION_SEND.equals(intent.getAction())
                ? (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM) : intent.getData();
        new Thread(this).start();
    }

    /** Copies the picture to the engine's input, then posts the result to the UI thread. */
    @Override
    public final void run() {
        boolean ok = fileUri != null
                && OpenImageTask.copy(this, fileUri, new File(getFilesDir(), OpenImageTask.INPUT_NAME).getAbsolutePath());
        handler.post(new ExtOpenRunnable(this, ok, fileUri == null ? Uri.EMPTY : fileUri));
    }

    @Override
    public void onResume() {
        super.onResume();
        canLaunch = true;
        // A launch that waited for this screen to resume runs now.
        if (fileOpened && launchPending && !isFinishing()) {
            new ExtOpenRunnable(this, true, fileUri).run();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        canLaunch = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 1) {
            return;
        }
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            finish();
        } else if (canLaunch) {
            new ExtOpenRunnable(this, true, fileUri).run();
        }
    }

    /** The error message was dismissed: nothing is left to do here. */
    @Override
    public void onMessage(String tag) {
        finish();
    }
}
