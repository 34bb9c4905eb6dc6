/*
 * Runs MainActivity against a content provider registered as "media" whose files live under
 * media.root. The storage permission is granted and the static state is cleared before each test.
 * Pictures are written as 64x48 JPEG bytes with a chosen modified time, and the screen loads them
 * off the main thread, so tests poll with waitFor while idling the main looper. Taps go through
 * the grid's touch handling, dialogs are found by fragment tag, and analytics events are read back
 * from the "Analytics" log.
 */
package com.pridatix.edit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.LruCache;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.TaggedWrapper;
import com.google.firebase.analytics.FirebaseAnalytics;
import device.CameraStandIn;
import device.MediaStoreStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The gallery, the albums, opening a picture, the camera and the menu, from MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFdImageDecoder.class)
public class MainScreenTest {
    MediaStoreStandIn media;

    @Before
    public void freshDevice() {
        // These statics outlive a test; a chosen album left over would filter the next gallery.
        BillingManager.instance = null;
        TaggedWrapper.instance = null;
        EntryHolder.instance.selectedBucket = null;
        media = Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ExtEditActivity.REQUIRED_PERMISSION);
    }

    /**
     * The modified time in seconds sets the gallery order; the bytes are JPEG whatever the
     * extension.
     */
    File picture(String dir, String name, long seconds) throws Exception {
        File f = new File(new File(media.root, dir), name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        f.setLastModified(seconds * 1000);
        return f;
    }

    /**
     * Polls up to 1000 times, idling and sleeping 10 ms each, about ten seconds in all, so work on
     * other threads can post back; fails if done is still false.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Ready once the items leave the shared EMPTY list or the message view shows, covering both a
     * filled and an empty gallery.
     */
    static MainActivity open() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.analytics = FirebaseAnalytics.getInstance(activity);
        waitFor(() -> activity.adapter.items != ThumbnailAdapter.EMPTY
                || activity.findViewById(R.id.messageView).getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Each item is a TimestampedValue whose value these checks read as the extension.
     */
    static List<String> extensions(MainActivity activity) {
        List<String> out = new ArrayList<>();
        for (Object item : activity.adapter.items) out.add(((TimestampedValue) item).value);
        return out;
    }

    /**
     * DOWN then UP 50 ms later at the child's middle in the list's coordinates, a short tap for
     * the grid's touch listener.
     */
    static void tap(RecyclerView list, int position) {
        View child = list.getLayoutManager().findViewByPosition(position);
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Matches an event named "wom_" plus kind whose message holds "data=" name "}".
     */
    static boolean tracked(String kind, String name) {
        return ShadowLog.getLogsForTag("Analytics").stream()
                .anyMatch(l -> l.msg.startsWith("wom_" + kind + " ") && l.msg.contains("data=" + name + "}"));
    }

    /**
     * Idles first so a posted dialog fragment is added; null when no fragment has the tag.
     */
    static AlertDialog dialog(Activity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment f = (DialogFragment) ((MainActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        return f == null ? null : (AlertDialog) f.getDialog();
    }

    @Test
    public void galleryListsItsPicturesNewestFirstWithThumbnails() throws Exception {
        media.nextId = 1_700_000_000_000L;
        picture("DCIM/Camera", "a.jpg", 1000);
        picture("DCIM/Camera", "b.png", 3000);
        picture("Pictures/Shots", "c.heic", 2000);
        picture("DCIM/Camera", "d.gif", 4000);
        MainActivity activity = open();
        // Times 1000, 3000, 2000 and 4000 put d.gif, b.png, c.heic and a.jpg newest first; the gif
        // is left out, leaving .png, .heic and .jpg.
        assertEquals(Arrays.asList(".png", ".heic", ".jpg"), extensions(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.messageView).getVisibility());
        LruCache cache = (LruCache) activity.adapter.cache.target;
        // Each listed picture gets one cached thumbnail, and row 0 shows the cached bitmap for its
        // imageId.
        waitFor(() -> cache.size() == 3);
        ThumbnailViewHolder first = (ThumbnailViewHolder) activity.imageGrid.findViewHolderForAdapterPosition(0);
        assertSame(cache.get(first.imageId), ((BitmapDrawable) first.thumbnail.getDrawable()).getBitmap());
        assertNotNull(activity.executor);
    }

    @Test
    public void noPicturesShowsTheEmptyMessage() throws Exception {
        // An empty store shows no_pictures and no permission dialog.
        MainActivity activity = open();
        assertEquals(activity.getString(R.string.no_pictures), ((TextView) activity.findViewById(R.id.messageView)).getText());
        assertNull(dialog(activity, "dlgPerm"));
    }

    @Test
    public void refusedAccessOrNoMediaStoreShowsTheSettingsMessage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(ExtEditActivity.REQUIRED_PERMISSION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertArrayEquals(new String[]{ExtEditActivity.REQUIRED_PERMISSION},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Drops what was started so far, so the next start read is the settings screen.
        shadowOf(activity).getNextStartedActivity();
        // A refusal shows dlgPerm, whose neutral button opens the app's details in system
        // settings.
        activity.onRequestPermissionsResult(MainActivity.REQUEST_PERMISSION,
                new String[]{ExtEditActivity.REQUIRED_PERMISSION}, new int[]{PackageManager.PERMISSION_DENIED});
        dialog(activity, "dlgPerm").getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ExtEditActivity.REQUIRED_PERMISSION);
        // With a null provider for "media" there is no store to query, so the screen shows
        // no_access and the same dialog.
        ShadowContentResolver.registerProviderInternal("media", null);
        MainActivity noCursor = open();
        assertNotNull(dialog(noCursor, "dlgPerm").getButton(AlertDialog.BUTTON_NEUTRAL));
        assertEquals(noCursor.getString(R.string.no_access), ((TextView) noCursor.findViewById(R.id.messageView)).getText());
    }

    @Test
    public void choosingAnAlbumFiltersTheGallery() throws Exception {
        picture("Beta", "1.jpg", 1000);
        picture("Beta", "2.jpg", 2000);
        picture("alpha", "3.png", 3000);
        MainActivity main = open();
        main.findViewById(R.id.btnAlbums).performClick();
        Intent albumsIntent = shadowOf(main).getNextStartedActivity();
        AlbumsActivity albums = Robolectric.buildActivity(AlbumsActivity.class, albumsIntent).setup().get();
        waitFor(() -> albums.progressView.getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idle();
        // Albums follow "All pictures" in order ignoring case, alpha before Beta, each with its
        // picture count.
        String[][] rows = {{"All pictures", "3"}, {"alpha", "1"}, {"Beta", "2"}};
        for (int i = 0; i < rows.length; i++) {
            AlbumViewHolder row = (AlbumViewHolder) albums.albumList.findViewHolderForAdapterPosition(i);
            assertEquals(rows[i][0], row.titleView.getText().toString());
            assertEquals(rows[i][1], row.countView.getText().toString());
        }
        // Row 2 is Beta: the album screen finishes, and the gallery reloads on resume with Beta's
        // two jpgs.
        tap(albums.albumList, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(albums.isFinishing());
        main.onPause();
        main.onResume();
        waitFor(() -> main.adapter.items.size() == 2);
        assertEquals(Arrays.asList(".jpg", ".jpg"), extensions(main));
    }

    @Test
    public void tappingAThumbnailOpensItInTheEditorOnce() throws Exception {
        File a = picture("DCIM", "a.jpg", 1000);
        File b = picture("DCIM", "b.jpg", 2000);
        MainActivity activity = open();
        // Newest first puts b at 0 and a at 1; tapping a sets busy, so the following tap on b is
        // ignored and the copied original holds a's bytes.
        tap(activity.imageGrid, 1);
        assertTrue(activity.busy);
        tap(activity.imageGrid, 0);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(EditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertArrayEquals(Files.readAllBytes(a.toPath()), Files.readAllBytes(new File(activity.originalFilePath).toPath()));
        assertTrue(tracked("button", "grid"));

        // Resuming clears busy and reloads, giving a new items list.
        List before = activity.adapter.items;
        activity.onPause();
        activity.onResume();
        assertFalse(activity.busy);
        waitFor(() -> activity.adapter.items != before);
        // Robolectric's legacy decoder takes any bytes for a picture unless told otherwise
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // b now holds text, so opening it shows err_open_file, tracks FILE_READ_OPEN and starts no
        // editor.
        Files.write(b.toPath(), "not a picture".getBytes());
        tap(activity.imageGrid, 0);
        waitFor(() -> dialog(activity, "") != null);
        assertEquals(activity.getString(R.string.err_open_file), shadowOf(dialog(activity, "")).getMessage());
        assertTrue(tracked("error", "FILE_READ_OPEN"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cameraPhotoIsSavedIntoTheGalleryThenEdited() throws Exception {
        MainActivity activity = open();
        activity.findViewById(R.id.btnCamera).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Drops the plain start that came with the camera request.
        shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
        // The returned photo is saved once in the gallery under a name of eight digits,
        // underscore, six digits, and the editor's original holds the same bytes.
        shadowOf(activity).receiveResult(request, CameraStandIn.capture(activity, request), null);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(EditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        File[] saved = new File(media.root, "Pictures/Pridatix Edit").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("\\d{8}_\\d{6}\\.jpg"));
        assertArrayEquals(Files.readAllBytes(new File(activity.originalFilePath).toPath()), Files.readAllBytes(saved[0].toPath()));

        // A camera that returns without a photo: the half-made entry is removed, the error shown
        // and tracked, and the editor still opens.
        new File(activity.originalFilePath).delete();
        activity.onActivityResult(MainActivity.REQUEST_CAMERA, Activity.RESULT_OK, null);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(1, new File(media.root, "Pictures/Pridatix Edit").listFiles().length);
        assertEquals(activity.getString(R.string.err_save_file), shadowOf(dialog(activity, "")).getMessage());
        assertTrue(tracked("error", "FILE_SAVE_CAM"));
    }

    @Test
    public void menuItemsDoWhatTheySay() throws Exception {
        MainActivity activity = open();
        activity.findViewById(R.id.btnMenu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        PopupMenu.OnMenuItemClickListener menu = shadowOf(popup).getOnMenuItemClickListener();

        // Privacy opens priv_link and tracks the privacy button.
        menu.onMenuItemClick(popup.getMenu().findItem(R.id.menuPriv));
        assertEquals(activity.getString(R.string.priv_link), shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(tracked("button", "privacy"));

        // About shows a dlgInfo message of title, version and text.
        menu.onMenuItemClick(popup.getMenu().findItem(R.id.menuAbout));
        assertEquals(activity.getString(R.string.about_title) + " 3.3\n" + activity.getString(R.string.about_text),
                shadowOf(dialog(activity, "dlgInfo")).getMessage());
        assertTrue(tracked("button", "about"));

        // Without a subscription ready, Subscribe shows stub_not_ready and tracks both the error
        // and sub_menu_false.
        menu.onMenuItemClick(popup.getMenu().findItem(R.id.menuSub));
        assertEquals(activity.getString(R.string.stub_not_ready), shadowOf(dialog(activity, "")).getMessage());
        assertTrue(tracked("error", "SUB_NOT_READY_MENU") && tracked("button", "sub_menu_false"));

        menu.onMenuItemClick(popup.getMenu().findItem(R.id.menuSettings));
        assertTrue(tracked("button", "ad_settings"));

        // Once subscribed, a fresh popup's Subscribe opens sub_link and tracks sub_menu_true.
        activity.billingState.subscribed = true;
        activity.findViewById(R.id.btnMenu).performClick();
        popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menuSub));
        assertEquals(activity.getString(R.string.sub_link), shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(tracked("button", "sub_menu_true"));
    }
}
