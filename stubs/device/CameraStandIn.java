// Stand-in: the device's camera app (see the class comment).
package device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the device's camera app (a device part that Robolectric lacks): answers an
 * ACTION_IMAGE_CAPTURE request by writing a plain picture to the request's EXTRA_OUTPUT and
 * returning RESULT_OK.
 */
public final class CameraStandIn {
    public static int capture(Context context, Intent request) throws IOException {
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        try (OutputStream out = context.getContentResolver().openOutputStream(output)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Activity.RESULT_OK;
    }
}
