package com.pridatix.edit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.bridge.TaggedWrapper;
import com.google.firebase.analytics.FirebaseAnalytics;
import device.MediaStoreStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** The saved screen, and a picture handed over by another app (ExtEditActivity). */
@RunWith(RobolectricTestRunner.class)
public class SavedExtTest {
    /**
     * The JPEG on disk; the editor-input test compares bytes against it, and the error test
     * overwrites it.
     */
    File picture;
    /**
     * The uri that saveImageFile returns for the picture; every screen under test receives this
     * uri.
     */
    Uri uri;

    @Before
    public void aPictureInTheGallery() throws Exception {
        // The static singletons are cleared so that no instance built in an earlier test carries
        // over into this one.
        BillingManager.instance = null;
        TaggedWrapper.instance = null;
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.jpg");
        try (FileOutputStream out = new FileOutputStream(source)) {
            // Real JPEG bytes are needed so that decoding succeeds and the byte-for-byte
            // comparison in the editor test has something to match.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        uri = MediaUtils.saveImageFile(RuntimeEnvironment.getApplication(), "p.jpg", source.getPath());
        picture = source;
    }

    /**
     * Runs up to 1000 rounds of idling the main looper and sleeping 10 ms, about 10 s in all. Work
     * that finishes off the main thread and posts back therefore gets to run. The test fails if
     * the condition is still false afterwards.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static AlertDialog dialog(FragmentActivity activity, String tag) {
        // Idling first commits any pending show transaction; without it findFragmentByTag returns
        // null and the cast throws.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling after the click lets the dismissal and any work the listener posts run before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * For example, tracked("button", "share") needs a message that starts with "wom_button " and
     * contains "data=share}". The closing brace keeps a name such as "share_all" from matching.
     */
    static boolean tracked(String kind, String name) {
        return ShadowLog.getLogsForTag("Analytics").stream()
                .anyMatch(l -> l.msg.startsWith("wom_" + kind + " ") && l.msg.contains("data=" + name + "}"));
    }

    SavedActivity saved() throws Exception {
        // The picture is placed as preview.jpg in the files dir before the screen starts. The
        // first test then checks that the image view holds a bitmap.
        File preview = new File(RuntimeEnvironment.getApplication().getFilesDir(), "preview.jpg");
        Files.copy(picture.toPath(), preview.toPath());
        SavedActivity activity = Robolectric.buildActivity(SavedActivity.class,
                new Intent().putExtra("uri", uri.toString())).setup().get();
        // Set after setup(), so it applies only to events that the tests trigger by clicks.
        activity.analytics = FirebaseAnalytics.getInstance(activity);
        return activity;
    }

    boolean inGallery() {
        // A count of 1 means the provider still has the row for uri; after a confirmed delete the
        // count is 0.
        return RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null).getCount() == 1;
    }

    @Test
    public void savedScreenShowsThePreviewSharesAndGoesBack() throws Exception {
        SavedActivity activity = saved();
        assertNotNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.image)).getDrawable()).getBitmap());
        activity.findViewById(R.id.btnShare).performClick();
        // The share button starts a chooser, and the ACTION_SEND intent inside it carries the JPEG
        // type and the same uri as its stream.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/jpeg", share.getType());
        assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(tracked("button", "share"));
        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(tracked("button", "saved_back"));
    }

    @Test
    public void deleteAsksFirstAndOnlyYesRemovesThePicture() throws Exception {
        SavedActivity activity = saved();
        activity.findViewById(R.id.btnDelete).performClick();
        // Three rounds in turn: "No" keeps the picture, cancelling the dialog also keeps it and
        // leaves the screen open, and only "Yes" removes the row and finishes.
        AlertDialog ask = dialog(activity, "dlgYesNo");
        assertEquals(activity.getString(R.string.delete_confirm), shadowOf(ask).getMessage());
        click(ask, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(inGallery());
        activity.findViewById(R.id.btnDelete).performClick();
        dialog(activity, "dlgYesNo").cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(inGallery());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btnDelete).performClick();
        click(dialog(activity, "dlgYesNo"), AlertDialog.BUTTON_POSITIVE);
        assertFalse(inGallery());
        assertTrue(activity.isFinishing());
        assertTrue(tracked("button", "delete"));
    }

    ExtEditActivity handOver(Intent intent) {
        ActivityController<ExtEditActivity> controller = Robolectric.buildActivity(ExtEditActivity.class, intent);
        // Set on the unstarted activity because setup() runs onCreate through onResume, where the
        // handover already does its work.
        controller.get().analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
        return controller.setup().get();
    }

    @Test
    public void editedPictureOpensInTheEditorOncePermitted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ExtEditActivity.REQUIRED_PERMISSION);
        // With the permission granted, an ACTION_EDIT handover finishes on its own after starting
        // EditActivity.
        ExtEditActivity edit = handOver(new Intent(Intent.ACTION_EDIT).setDataAndType(uri, "image/jpeg"));
        waitFor(edit::isFinishing);
        assertEquals(EditActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        File input = new File(edit.getFilesDir(), ShadowEdit.INPUT_NAME);
        // The editor's input file must hold exactly the shared picture's bytes.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(input.toPath()));

        // Sent without the permission: it is asked for, and granting it opens the editor.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(ExtEditActivity.REQUIRED_PERMISSION);
        // ACTION_SEND passes the picture as EXTRA_STREAM instead of as the intent data.
        ExtEditActivity send = handOver(new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uri));
        waitFor(() -> shadowOf(send).getLastRequestedPermission() != null);
        // The request uses code 1, and the activity stays open until the result arrives.
        assertEquals(1, shadowOf(send).getLastRequestedPermission().requestCode);
        assertFalse(send.isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ExtEditActivity.REQUIRED_PERMISSION);
        // The result is delivered by hand, with the same code 1 and a granted entry.
        send.onRequestPermissionsResult(1, new String[]{ExtEditActivity.REQUIRED_PERMISSION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(send.isFinishing());
        assertEquals(EditActivity.class.getName(), shadowOf(send).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreadablePictureShowsTheErrorAndIsTracked() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ExtEditActivity.REQUIRED_PERMISSION);
        // Robolectric's legacy decoder takes any bytes for a picture unless told otherwise
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // Text bytes under a .jpg name give a gallery entry that cannot be decoded.
        Files.write(picture.toPath(), "not a picture".getBytes());
        Uri broken = MediaUtils.saveImageFile(RuntimeEnvironment.getApplication(), "broken.jpg", picture.getPath());
        ExtEditActivity edit = handOver(new Intent(Intent.ACTION_EDIT).setDataAndType(broken, "image/jpeg"));
        // Decoding fails asynchronously, so the test waits until the dialog fragment tagged
        // "dlgErrOpen" exists.
        waitFor(() -> edit.getSupportFragmentManager().findFragmentByTag("dlgErrOpen") != null);
        AlertDialog error = dialog(edit, "dlgErrOpen");
        assertEquals(edit.getString(0x7f0f0082), shadowOf(error).getMessage());
        assertTrue(tracked("error", "FILE_READ_OPEN_EXT"));
        // Confirming the error closes the handover without starting the editor.
        click(error, AlertDialog.BUTTON_POSITIVE);
        assertTrue(edit.isFinishing());
        assertNull(shadowOf(edit).getNextStartedActivity());
    }
}
