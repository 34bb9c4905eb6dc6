/*
 * Render loop for an EditPanelBase, which it holds only weakly. Its flags are shared through the
 * EditPanelBase.glThreadManager monitor: requestExitAndWait and setRenderMode change them under
 * that lock and notify, and guardedRun waits on the same monitor until it has a queued task or can
 * draw. GL work runs after the lock is released: running the task, creating the surface, wrapping
 * GL, calling the renderer's surface and draw, and swapping buffers. On any exit the EGL surface
 * and context are released, and the manager is told through onThreadExit.
 */
package com.pridatix.edit;

import android.opengl.GLDebugHelper;
import android.opengl.GLSurfaceView;
import android.util.Log;

import app.bridge.TaggedWrapper;
import ads.client.EglHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGL11;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

public final class GLRenderThread extends Thread
{
	/**
	 * Every use calls get() and checks for null, so a collected panel just skips its renderer
	 * calls.
	 */
	public final WeakReference<EditPanelBase> viewRef;

	public boolean paused, exited , pauseRequested, exitRequested;
	public boolean surfaceWaiting, surfaceLost, finishedCreatingEglSurface;
	public boolean hasEglContext, hasEglSurface, hasSurface;
	
	public boolean releaseRequested, frameReady;
	
	/**
	 * Both start true, so the first pass with a surface treats the size as new and draws one frame
	 * even in dirty mode.
	 */
	public boolean sizeChanged = true;
	public boolean renderRequested = true;
	public int width = 0, height = 0;
	public int renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
	public EglHelper eglHelper;
	public final ArrayList<Runnable> eventQueue = new ArrayList<>();

	

	public GLRenderThread(WeakReference<EditPanelBase> viewRef)
	{
		this.viewRef = viewRef;
	}

	public final void guardedRun() throws InterruptedException
	{
		this.eglHelper = new EglHelper(5);

		this.eglHelper.first = this.viewRef;

		this.hasEglContext = false;
		this.hasEglSurface = false;

		int w = 0;
		int h = 0;

		// These locals carry the decisions made under the lock over to the GL work done after the
		// lock is released.
		boolean lostEglContext = false;
		boolean doRenderNotification = false;
		boolean askedToReleaseEglContext = false;
		boolean createEglContext = false;
		boolean createEglSurface = false;
		boolean createGlInterface = false;
		boolean surfaceSizeChanged = false;
		boolean wantRenderNotification = false;

		Runnable task = null;

		try
		{
			while (true)
			{
				synchronized (EditPanelBase.glThreadManager)
				{
					while (true)
					{
						// Exit is checked before the queue, so a pending exit wins over queued
						// tasks; the finally block still releases EGL.
						if (exitRequested)
						{
							return;
						}
						
						if (!eventQueue.isEmpty())
						{
							// Tasks run one per pass outside the lock, and every queued task runs
							// before the next frame is considered.
							task = eventQueue.remove(0);
							break;
						}

						EditPanelBase view;
						
						boolean pausing = false;

						// Only a change in the request counts. pausing is true just on the pass
						// that enters pause, so the teardown below runs once per pause.
						if (paused != pauseRequested)
						{
							paused = pauseRequested;
							EditPanelBase.glThreadManager.notifyAll();
							pausing = pauseRequested;
						}

						// A release request from another thread drops both surface and context.
						// askedToReleaseEglContext then skips re-acquiring on the next renderable
						// pass only.
						if (releaseRequested)
						{
							stopEglSurface();
							stopEglContext();
							releaseRequested = false;
							askedToReleaseEglContext = true;
						}

						if (lostEglContext)
						{
							stopEglSurface();
							stopEglContext();
							lostEglContext = false;
						}

						if (pausing && hasEglSurface)
						{
							stopEglSurface();
						}

						if (pausing && hasEglContext)
						{
							view = viewRef.get();

							boolean preserveEglContextOnPause = false;
							
							if (view != null)
							{
								preserveEglContextOnPause = view.preserveEglContextOnPause;
							}
							// The context is kept over a pause only when the view asks to preserve
							// it and shouldReleaseContextWhenPausing returns false.
							if (!preserveEglContextOnPause || EditPanelBase.glThreadManager.shouldReleaseContextWhenPausing())
							{
								stopEglContext();
							}
						}

						// shouldReleaseEgl decides whether a pause also calls
						// destroyContextAndDisplay, whatever hasEglContext is.
						if (pausing && EditPanelBase.glThreadManager.shouldReleaseEgl())
						{
							eglHelper.destroyContextAndDisplay();
						}

						// When the surface is gone, the EGL surface is dropped and waiting is
						// reported once. surfaceLost is cleared, so the next surface can be drawn
						// to.
						if (!hasSurface && !surfaceWaiting)
						{
							if (hasEglSurface)
							{
								stopEglSurface();
							}

							surfaceWaiting = true;
							surfaceLost = false;
							EditPanelBase.glThreadManager.notifyAll();
						}

						if (hasSurface && surfaceWaiting)
						{
							surfaceWaiting = false;
							EditPanelBase.glThreadManager.notifyAll();
						}

						// A frame drawn with wantRenderNotification set is reported here on the
						// following pass, by setting frameReady and notifying.
						if (doRenderNotification)
						{
							frameReady = true;
							EditPanelBase.glThreadManager.notifyAll();
							doRenderNotification = false;
							wantRenderNotification = false;
						}

						if (shouldRender())
						{
							if (!hasEglContext)
							{
								if (askedToReleaseEglContext)
								{
									askedToReleaseEglContext = false;
								}
								else
								{
									// take ownership of the EGL context unless another thread holds it
									EglThreadManager manager = EditPanelBase.glThreadManager;
									GLRenderThread owner = manager.eglOwner;
									boolean acquired;

									// When another thread owns EGL, this thread acquires too only
									// if multipleGlesContextsAllowed is set. Otherwise it asks the
									// owner to release and waits. An unfinished version check sets
									// that flag to true.
									if (owner != this && owner != null)
									{
										if (!manager.glesVersionCheckComplete)
										{
											manager.glesVersion = 0x20000;
											manager.multipleGlesContextsAllowed = true;
											manager.glesVersionCheckComplete = true;
										}

										if (!manager.multipleGlesContextsAllowed)
										{
											if (owner != null)
											{
												owner.releaseRequested = true;
												manager.notifyAll();
											}

											acquired = false;
										}
										else
										{
											acquired = true;
										}
									}
									else
									{
										manager.eglOwner = this;
										manager.notifyAll();
										acquired = true;
									}

									if (acquired)
									{
										try
										{
											eglHelper.start();
										}
										catch (RuntimeException thrown)
										{
											EglThreadManager monitor = EditPanelBase.glThreadManager;

											if (monitor.eglOwner == this)
											{
												monitor.eglOwner = null;
											}

											monitor.notifyAll();

											throw thrown;
										}
										
										hasEglContext = true;
										manager.notifyAll();
										// createEglContext makes the renderer's initGlCapabilities
										// run after the lock is released.
										createEglContext = true;
									}
								}
							}

							if (hasEglContext && !hasEglSurface)
							{
								hasEglSurface = true;
								createEglSurface = true;
								createGlInterface = true;
								surfaceSizeChanged = true;
							}

							if (hasEglSurface)
							{
								// The size is copied into w and h under the lock, so the GL work
								// uses a matching pair; for example, width 1080 and height 1920
								// reach surface(1080, 1920).
								if (sizeChanged)
								{
									w = width;
									h = height;
									sizeChanged = false;
									createEglSurface = true;
									surfaceSizeChanged = true;
									wantRenderNotification = true;
								}

								// When dirty rendering is on, this makes shouldRender false until
								// the next request, so one frame is drawn per request.
								renderRequested = false;
								EditPanelBase.glThreadManager.notifyAll();

								// Apart from a task, this break is the only way to reach drawing;
								// otherwise wait() blocks until the next notify.
								break;
							}
						}

						EditPanelBase.glThreadManager.wait();
					}
				}

				if (task != null)
				{
					task.run();
					task = null;
					continue;
				}

				if (createEglSurface)
				{
					// A failed creation sets surfaceLost, so shouldRender stays false until the
					// surface goes away and returns, which clears it. Waiters are told that
					// creation finished whether or not it succeeded.
					if (!eglHelper.createSurface())
					{
						synchronized (EditPanelBase.glThreadManager)
						{
							finishedCreatingEglSurface = true;
							surfaceLost = true;
							EditPanelBase.glThreadManager.notifyAll();
						}

						continue; // try again on the next pass
					}
					else
					{
						synchronized (EditPanelBase.glThreadManager)
						{
							finishedCreatingEglSurface = true;
							EditPanelBase.glThreadManager.notifyAll();
							createEglSurface = false;
						}
					}
				}

				if (createGlInterface)
				{
					EglHelper helper = this.eglHelper;
					
					GL gl = ((EGLContext)helper.sixth).getGL();
					EditPanelBase view = (EditPanelBase)((WeakReference)helper.first).get();
					
					int configFlags = 0;
					GlLogWrapper logWrapper;
					
					if (view != null)
					{
						int debugFlags = view.debugFlags;
						
						// One flag adds GL error checking and the other call logging. Without either
						// flag, the plain GL is used.
						if ((debugFlags & (GLSurfaceView.DEBUG_CHECK_GL_ERROR | GLSurfaceView.DEBUG_LOG_GL_CALLS)) != 0)
						{
							configFlags = 0;
							if ((debugFlags & GLSurfaceView.DEBUG_CHECK_GL_ERROR) != 0)
							{
								configFlags |= GLDebugHelper.CONFIG_CHECK_GL_ERROR;
							}
							logWrapper = null;
							if ((debugFlags & GLSurfaceView.DEBUG_LOG_GL_CALLS) != 0)
							{
								logWrapper = new GlLogWrapper();
							}

							// For example, with only DEBUG_CHECK_GL_ERROR set, the flags are
							// CONFIG_CHECK_GL_ERROR and the log writer is null.
							gl = GLDebugHelper.wrap(gl, configFlags, logWrapper);
						}
					}

					EditPanelBase.glThreadManager.checkGlDriver((GL10)gl);
					createGlInterface = false;
				}

				// After a new context the order is: GL interface check, then initGlCapabilities,
				// then surface(w, h), then draw.
				if (createEglContext)
				{
					EditPanelBase view = viewRef.get();
					
					if (view != null)
					{
						GlRenderer renderer = view.renderer;

						((TaggedWrapper)renderer).initGlCapabilities();
					}

					createEglContext = false;
				}

				if (surfaceSizeChanged)
				{
					EditPanelBase view = viewRef.get();
					
					if (view != null)
					{
						((Edit)((TaggedWrapper)view.renderer).target).surface(w, h);
					}

					surfaceSizeChanged = false;
				}

				// Draws on each pass that leaves the lock loop without a task, which means each
				// continuous frame or each render request.
				EditPanelBase view = viewRef.get();
				
				if (view != null)
				{
					((Edit)((TaggedWrapper)view.renderer).target).draw();
				}

				EglHelper helper = this.eglHelper;
				
				int error;
				if (!((EGL10)helper.second).eglSwapBuffers((EGLDisplay)helper.third, (EGLSurface)helper.fourth))
				{
					error = ((EGL10)helper.second).eglGetError();
				}
				else
				{
					error = EGL10.EGL_SUCCESS;
				}

				if (error != EGL10.EGL_SUCCESS)
				{
					// A lost context is rebuilt on the next pass. Any other failure marks the
					// surface lost.
					if (error != EGL11.EGL_CONTEXT_LOST)
					{
						Log.w("GLThread", "eglSwapBuffers failed: " + error);
						
						EglThreadManager monitor = EditPanelBase.glThreadManager;
						synchronized (monitor)
						{
							surfaceLost = true;
							monitor.notifyAll();
						}
					}
					else lostEglContext = true;
				}

				if (wantRenderNotification)
				{
					doRenderNotification = true;
				}
			}
		}

		finally
		{
			// Runs on any exit from the loop, including exceptions from the renderer, so EGL is
			// released under the lock.
			synchronized (EditPanelBase.glThreadManager)
			{
				stopEglSurface();
				stopEglContext();
			}
		}
	}
	
	/**
	 * Needs a positive size, an available surface and no pause. After that it draws continuously
	 * in RENDERMODE_CONTINUOUSLY, and only on request otherwise.
	 */
	public final boolean shouldRender()
	{
		// For example, unpaused with a surface, a 1080x1920 size, RENDERMODE_WHEN_DIRTY and no
		// request gives false; a size of 0 gives false in every mode.
		return (!paused && hasSurface && !surfaceLost && width > 0 && height > 0) && (renderRequested || renderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY);
	}

	/**
	 * Blocks until the thread reports it has exited. An interrupt does not end the wait; it is set
	 * again as the thread's flag once the wait is over.
	 */
	public final void requestExitAndWait()
	{
		synchronized (EditPanelBase.glThreadManager)
		{
			exitRequested = true;
			EditPanelBase.glThreadManager.notifyAll();

			while (!exited)
			{
				EditPanelBase.waitLocked();
			}

		}
	}
	
	/**
	 * Only RENDERMODE_WHEN_DIRTY and RENDERMODE_CONTINUOUSLY are accepted. Any other value throws.
	 */
	public final void setRenderMode(int renderMode)
	{
		if (renderMode < GLSurfaceView.RENDERMODE_WHEN_DIRTY || renderMode > GLSurfaceView.RENDERMODE_CONTINUOUSLY)
		{
			throw new IllegalArgumentException("renderMode");
		}

		synchronized (EditPanelBase.glThreadManager)
		{
			this.renderMode = renderMode;
			// Notifying wakes the loop, so a switch to continuous mode starts drawing without a
			// render request.
			EditPanelBase.glThreadManager.notifyAll();
		}
	}
	
	/**
	 * Must be called while holding the glThreadManager monitor, because notifyAll on it throws
	 * IllegalMonitorStateException otherwise. Ownership is cleared only if this thread holds it.
	 */
	public final void stopEglContext()
	{
		if (hasEglContext)
		{
			eglHelper.destroyContextAndDisplay();
			hasEglContext = false;

			EglThreadManager monitor = EditPanelBase.glThreadManager;
			if (monitor.eglOwner == this)
			{
				monitor.eglOwner = null;
			}
			monitor.notifyAll();
		}
	}

	public final void stopEglSurface()
	{
		if (hasEglSurface)
		{
			hasEglSurface = false;
			eglHelper.destroySurfaceImp();
		}
	}
	
	@Override
	public final void run()
	{
		// Names the thread with its id, for example "GLThread 42".
		setName("GLThread " + getId());
		
		try
		{
			// An InterruptedException from a wait ends the thread quietly, and onThreadExit runs
			// in every case.
			guardedRun();
		}
		
		catch (InterruptedException e)
		{
		}
		
		finally
		{
			EditPanelBase.glThreadManager.onThreadExit(this);
		}
	}
}
