package com.pridatix.edit;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import app.bridge.TaggedWrapper;

import java.lang.ref.WeakReference;

/**
 * The engine's view: a TextureView whose GLRenderThread draws Edit into it with a GLES 2 context.
 * The thread's state is changed only under glThreadManager, followed by notifyAll.
 */
public class EditPanelBase extends TextureView implements TextureView.SurfaceTextureListener
{
	public static final EglThreadManager glThreadManager = new EglThreadManager();

	public final GLRenderThread glThread;
	public int eglContextClientVersion = 2;
	public boolean preserveEglContextOnPause;
	public int debugFlags;
	public final ConfigChooser configChooser;
	public final EglContextFactory contextFactory = new gl.ContextFactory(this);
	public final WindowSurfaceFactory windowSurfaceFactory = new WindowSurfaceFactory();
	public final GlRenderer renderer;

	public EditPanelBase(EditActivity activity)
	{
		super(activity);
		configChooser = new HostedPanel(this, false);
		renderer = new TaggedWrapper(0, Edit.get(activity));
		setSurfaceTextureListener(this);
		addOnLayoutChangeListener(new SurfaceLayoutListener(this));
		glThread = new GLRenderThread(new WeakReference<>(this));
		glThread.start();
	}

	/** Draws one more frame; in RENDERMODE_CONTINUOUSLY frames are drawn anyway. */
	public void requestRender()
	{
		synchronized (glThreadManager)
		{
			glThread.renderRequested = true;
			glThreadManager.notifyAll();
		}
	}

	/** Returns once the thread has paused (or exited). */
	public void onPause()
	{
		synchronized (glThreadManager)
		{
			glThread.pauseRequested = true;
			glThreadManager.notifyAll();
			while (!glThread.exited && !glThread.paused)
			{
				waitLocked();
			}
		}
	}

	/** Returns once the thread runs again and, if it can draw, has shown a frame. */
	public void onResume()
	{
		synchronized (glThreadManager)
		{
			glThread.pauseRequested = false;
			glThread.renderRequested = true;
			glThread.frameReady = false;
			glThreadManager.notifyAll();
			while (!glThread.exited && glThread.paused && !glThread.frameReady)
			{
				waitLocked();
			}
		}
	}

	/** A new size is drawn at once; waits for that frame while the thread is able to draw. */
	public void updateSurfaceSize(int width, int height)
	{
		synchronized (glThreadManager)
		{
			glThread.width = width;
			glThread.height = height;
			glThread.sizeChanged = true;
			glThread.renderRequested = true;
			glThread.frameReady = false;
			glThreadManager.notifyAll();
			while (!glThread.exited && !glThread.frameReady && glThread.hasEglContext && glThread.hasEglSurface && glThread.shouldRender())
			{
				waitLocked();
			}
		}
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
	{
		synchronized (glThreadManager)
		{
			glThread.hasSurface = true;
			glThread.finishedCreatingEglSurface = false;
			glThreadManager.notifyAll();
			while (glThread.surfaceWaiting && !glThread.finishedCreatingEglSurface && !glThread.exited)
			{
				waitLocked();
			}
		}
		updateSurfaceSize(width, height);
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
	{
		updateSurfaceSize(width, height);
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
	{
		synchronized (glThreadManager)
		{
			glThread.hasSurface = false;
			glThreadManager.notifyAll();
			while (!glThread.surfaceWaiting && !glThread.exited)
			{
				waitLocked();
			}
		}
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface)
	{
	}

	@Override
	protected void onDetachedFromWindow()
	{
		glThread.requestExitAndWait();
		super.onDetachedFromWindow();
	}

	/**
	 * A pending interrupt is cleared for the wait and set again after it, so a caller's loop waits
	 * instead of spinning with the lock held.
	 */
	static void waitLocked()
	{
		boolean interrupted = Thread.interrupted();
		try
		{
			glThreadManager.wait();
		}
		catch (InterruptedException e)
		{
			interrupted = true;
		}
		if (interrupted)
			Thread.currentThread().interrupt();
	}
}
