package com.pridatix.edit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.microedition.khronos.opengles.GL10;

/**
 * The monitor of every render thread (EditPanelBase.glThreadManager). It records which thread
 * owns the EGL context and whether the GL driver allows more than one context at a time.
 */
public final class EglThreadManager
{
	public GLRenderThread eglOwner;
	public int glesVersion;
	public boolean glesVersionCheckComplete;
	public boolean multipleGlesContextsAllowed;

	/**
	 * True when the driver is known to allow one context only, so a pausing thread must give its
	 * context up.
	 */
	public boolean shouldReleaseContextWhenPausing()
	{
		return glesVersionCheckComplete && !multipleGlesContextsAllowed;
	}

	/**
	 * A pausing thread also terminates the display unless several contexts are allowed.
	 */
	public boolean shouldReleaseEgl()
	{
		return !multipleGlesContextsAllowed;
	}

	/**
	 * Checks the driver once, on the first GL interface: "OpenGL ES 3.1 ..." gives 0x30001, and
	 * only from 2.0 on are several contexts allowed.
	 */
	public synchronized void checkGlDriver(GL10 gl)
	{
		if (!glesVersionCheckComplete)
		{
			String version = gl.glGetString(GL10.GL_VERSION);
			Matcher matcher = Pattern.compile("(\\d+)\\.(\\d+)").matcher(version == null ? "" : version);
			glesVersion = matcher.find() ? Integer.parseInt(matcher.group(1)) << 16 | Integer.parseInt(matcher.group(2)) : 0;
			multipleGlesContextsAllowed = glesVersion >= 0x20000;
			glesVersionCheckComplete = true;
			notifyAll();
		}
	}

	public synchronized void onThreadExit(GLRenderThread thread)
	{
		thread.exited = true;
		if (eglOwner == thread)
		{
			eglOwner = null;
		}
		notifyAll();
	}
}
