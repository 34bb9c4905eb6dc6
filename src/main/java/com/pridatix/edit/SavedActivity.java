/*
 * Shows the preview of a saved image with back, delete and share buttons. onCreate reads the "uri"
 * extra into fileUri and decodes preview.jpg from the app's files directory. Delete opens a
 * YesNoDialog with the delete_confirm message. onToggle, from BooleanCallback, deletes fileUri
 * through the content resolver and closes the screen when it receives true. Share sends fileUri as
 * a JPEG stream through a chooser.
 */
package com.pridatix.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

public class SavedActivity extends AppContextHolder implements View.OnClickListener, BooleanCallback {

    public Uri fileUri;
    public BitmapDrawable previewDrawable;
    @Override
    public final void onToggle(boolean confirmed) {
        if (confirmed) {
            Uri uri = this.fileUri;
            try {
                this.getContentResolver().delete(uri, null, null);
            } catch (Exception throwable) {
                // A failed delete is only logged, and the screen still closes.
                Log.e("MediaUtils", "deleteByUri failed", throwable);
            }
            this.finish();
            return;
        }
        else {
            // A false answer leaves the screen open and the file in place.
            return;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack: {
                this.finish();
                // finish() does not end this method, so the click is still tracked.
                this.trackClick("saved_back");
                return;
            }
            case R.id.btnDelete: {
                YesNoDialog dialog = new YesNoDialog();
                dialog.messageId = R.string.delete_confirm;
                dialog.show(this.getSupportFragmentManager(), "dlgYesNo");
                this.trackClick("delete");
                return;
            }
            case R.id.btnShare: {
                // The last case, so leaving without a return reaches no other case.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, this.fileUri);
                this.startActivity(Intent.createChooser(intent, this.getResources().getString(R.string.action_share)));
                this.trackClick("share");
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Bitmap bitmap;
        ImageView imageView;
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_saved);
        this.setupInsets();
        Intent intent = this.getIntent();
        // Assumes the intent has extras with a "uri" string. Without them this line throws.
        this.fileUri = Uri.parse(intent.getExtras().getString("uri"));
        String absPath = this.getFilesDir().getAbsolutePath();
        // decodeFile yields null when the file is missing or cannot be decoded, and the drawable
        // is then built with that null bitmap.
        bitmap = BitmapFactory.decodeFile(absPath + "/preview.jpg", null);
        BitmapDrawable drawable = new BitmapDrawable(this.getResources(), bitmap);
        this.previewDrawable = drawable;
        imageView = (ImageView) this.findViewById(R.id.image);
        imageView.setImageDrawable(this.previewDrawable);
    }
}
