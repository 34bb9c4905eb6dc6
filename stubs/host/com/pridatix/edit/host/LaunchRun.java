// Host stand-in: Robolectric as the phone that starts the app (see the class comment).
package com.pridatix.edit.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.pridatix.edit.StartActivity;

import device.MediaStoreStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

/**
 * Host stand-in run by Launcher (not a test; Surefire does not pick it up): does the host's part
 * and no more. It serves the given folder's pictures through the media store stand-in, answers the
 * permission prompt with a grant, opens StartActivity from the launcher intent, starts each
 * activity the app starts in turn, and saves a picture of each screen under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class LaunchRun {
    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediaStoreStandIn media = Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        String folder = System.getProperty("launcher.pictures");
        if (folder != null) {
            media.root = new File(folder).getAbsoluteFile();
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, StartActivity.class);
        // The native graphics runtime works on the main thread only: background tasks run there.
        ShadowPausedAsyncTask.overrideExecutor(new Handler(Looper.getMainLooper())::post);
        File out = new File("target/screens");
        out.mkdirs();
        Activity activity = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
        Set<String> seen = new HashSet<>();
        ArrayDeque<Intent> pending = new ArrayDeque<>();
        for (int screen = 1; activity != null && screen <= 10; screen++) {
            settle(150);
            File png = new File(out, screen + "-" + activity.getClass().getSimpleName() + ".png");
            save(activity.getWindow().getDecorView(), png);
            System.out.println("screen " + screen + ": " + activity.getClass().getSimpleName() + " -> " + png);
            // Every activity started so far; one the app starts again (the launch flow may reach
            // goToMain more than once) is shown once.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (seen.add(next.getComponent().getClassName())) {
                    pending.add(next);
                }
            }
            Intent next = pending.poll();
            activity = next == null ? null : Robolectric
                    .buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
    }

    /** Runs what is due on the main thread, giving background threads time to post their results. */
    static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static void save(View view, File png) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
