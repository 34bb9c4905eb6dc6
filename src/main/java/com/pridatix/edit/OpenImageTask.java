package com.pridatix.edit;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.FileUtils;
import android.provider.MediaStore;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a gallery picture to the engine's input on its own thread, then opens the editor; a
 * picture that cannot be read is shown and tracked.
 */
public final class OpenImageTask implements Runnable {
    /** The engine's input in the files directory: the picture handed to the editor. */
    public static final String INPUT_NAME = "original.jpg";

    public final MainActivity activity;
    public final String imagePath;
    public final long imageId;

    public OpenImageTask(MainActivity activity, String imagePath, long imageId) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.imageId = imageId;
    }

    @Override
    public final void run() {
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);
        if (copy(activity, uri, activity.originalFilePath)) {
            activity.mainHandler.post(new StartupTask(3, activity));
        } else {
            activity.showError("FILE_READ_OPEN", R.string.err_open_file);
        }
    }

    /**
     * Copies the picture at uri to the file at path; false when it cannot be read, or when the copy
     * is not a picture that Android can decode (its bounds are read, not its pixels).
     */
    public static boolean copy(Context context, Uri uri, String path) {
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(path)) {
            FileUtils.copy(in, out);
        } catch (Exception e) {
            Log.e("MediaUtils", "copy " + uri, e);
            return false;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        return bounds.outWidth > 0 && bounds.outHeight > 0;
    }
}
