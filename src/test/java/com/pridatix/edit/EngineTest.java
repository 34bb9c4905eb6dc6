/*
 * Checks the engine below the edit screen: Edit's broadcast once a picture loads,
 * EglConfigChooser's attribute list for each GLES version, and how GLRenderThread pauses, exits
 * and decides to draw. Panel and thread fields are set directly to reach each case.
 */
package com.pridatix.edit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.EGLExt;
import android.os.Looper;

import broadcast.LocalBroadcastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EngineTest
{
	@Test
	public void imageReadyReachesRegisteredReceiver() throws Exception
	{
		// A 40x30 JPEG is written where Edit reads its input, and the receiver collects every
		// broadcast on "callback".
		Context context = RuntimeEnvironment.getApplication();
		try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), ShadowEdit.INPUT_NAME)))
		{
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		ArrayList<Intent> received = new ArrayList<>();
		LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context c, Intent intent)
			{
				received.add(intent);
			}
		}, new IntentFilter("callback"));
		// Clearing the instance makes Edit.get build a new engine for this picture.
		Edit.instance = null;

		Edit.get(context).create();
		// Running the main looper's work from create must yield exactly one event.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(1, received.size());
		Intent event = received.get(0);
		// intArg0 and intArg1 carry the picture's width and height, 40 and 30.
		assertEquals(Edit.CALLBACK_IMAGE_READY, event.getIntExtra("type", 0));
		assertEquals(40, event.getIntExtra("intArg0", 0));
		assertEquals(30, event.getIntExtra("intArg1", 0));
	}

	@Test
	public void configAttributesFollowGlesVersionAndThreadPausesAndResumes() throws Exception
	{
		EditPanelBase panel = Robolectric.buildActivity(EditActivity.class).setup().get().editPanel;
		panel.eglContextClientVersion = 3;
		// ES3 gives six attribute pairs (RGBA 8 each, depth 16, stencil 0, the ES3 renderable bit)
		// closed by EGL_NONE: 15 ints.
		int[] es3 = new EglConfigChooser(panel, 8, 16).configAttribs;
		assertArrayEquals(new int[] {EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
				EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_STENCIL_SIZE, 0,
				EGL14.EGL_RENDERABLE_TYPE, EGLExt.EGL_OPENGL_ES3_BIT_KHR, EGL10.EGL_NONE}, es3);
		panel.eglContextClientVersion = 1;
		// Version 1 gives 13 ints, one pair fewer.
		assertEquals(13, new EglConfigChooser(panel, 0, 0).configAttribs.length);

		panel.onPause();
		assertTrue(panel.glThread.paused);
		panel.onResume();
		assertFalse(panel.glThread.paused);

		// an interrupted caller still waits for the pause and the exit, and keeps its interrupt
		boolean[] interrupted = {false};
		// The closer interrupts itself first, yet the pause and the exit must both finish;
		// Thread.interrupted then shows the flag still set. Daemon and the 5 s join keep a hang
		// from stalling the run.
		Thread closer = new Thread(() -> {
			Thread.currentThread().interrupt();
			panel.onPause();
			panel.glThread.requestExitAndWait();
			interrupted[0] = Thread.interrupted();
		});
		closer.setDaemon(true);
		closer.start();
		closer.join(5000);
		assertFalse(closer.isAlive());
		assertTrue(panel.glThread.exited);
		assertTrue(interrupted[0]);
	}

	@Test
	public void renderModeZeroDrawsOnlyOnRequest()
	{
		// The thread is never started; its fields are set by hand.
		GLRenderThread thread = new GLRenderThread(new WeakReference<>(null));
		thread.hasSurface = true;
		thread.width = 10;
		thread.height = 10;
		// In mode 0, with a surface and a 10x10 size, shouldRender follows renderRequested, and a
		// zero height stops it even when requested.
		thread.setRenderMode(0);
		thread.renderRequested = false;
		assertFalse(thread.shouldRender());
		thread.renderRequested = true;
		assertTrue(thread.shouldRender());
		thread.height = 0;
		assertFalse(thread.shouldRender());
		try
		{
			thread.setRenderMode(2);
			throw new AssertionError("render mode 2 accepted");
		}
		catch (IllegalArgumentException expected)
		{
		}
	}
}
