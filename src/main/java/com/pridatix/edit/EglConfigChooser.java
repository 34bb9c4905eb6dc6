/*
 * Builds the EGL config attribute list for a panel. The list asks for 8-bit red, green and blue,
 * the given alpha and depth, and no stencil. For panels using GLES 2 or 3 it adds a
 * renderable-type entry; for any other version the list is left as is. It also records the
 * requested sizes and keeps a one-slot buffer for reading config attributes back.
 */
package com.pridatix.edit;

import android.opengl.EGL14;
import android.opengl.EGLExt;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class EglConfigChooser implements ConfigChooser
{
	public final int redSize, greenSize, blueSize, alphaSize, depthSize;
	public final EditPanelBase surfaceView;
	public final int[] configValue;
	public final int[] configAttribs;
	public final EditPanelBase owner;

	public EglConfigChooser(EditPanelBase panel, int alpha, int depth)
	{
		this.surfaceView = panel;
		
		int[] attributes = {
			EGL10.EGL_RED_SIZE, 8,
			EGL10.EGL_GREEN_SIZE, 8,
			EGL10.EGL_BLUE_SIZE, 8,
			EGL10.EGL_ALPHA_SIZE, alpha,
			EGL10.EGL_DEPTH_SIZE, depth,
			EGL10.EGL_STENCIL_SIZE, 0,
			EGL10.EGL_NONE

		};
		
		this.owner = surfaceView;
		
		if (this.owner.eglContextClientVersion == 2 || this.owner.eglContextClientVersion == 3)
		{
			// The 12 key-value entries are kept, then renderable type, its bit and EGL_NONE go at
			// indexes 12 to 14, giving 15 entries.
			int[] attribsWithRenderableType = new int[15];

			// copy all but last EGL_NONE
			System.arraycopy(attributes, 0, attribsWithRenderableType, 0, attributes.length - 1);

			attribsWithRenderableType[12] = EGL14.EGL_RENDERABLE_TYPE; // position of last EGL_NONE

			if (this.owner.eglContextClientVersion == 2)
			attribsWithRenderableType[13] = EGL14.EGL_OPENGL_ES2_BIT;
			else
			attribsWithRenderableType[13] = EGLExt.EGL_OPENGL_ES3_BIT_KHR;

			attribsWithRenderableType[14] = EGL10.EGL_NONE; // last.

			attributes = attribsWithRenderableType;
		}

		configAttribs = attributes;
		configValue = new int[1];
		redSize = 8;
		greenSize = 8;
		blueSize = 8;
		alphaSize = alpha;
		depthSize = depth;
	}

	public final int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute)
	{
		int[] value = this.configValue;

		// A failed query gives 0. Every call reuses configValue, so each result must be read
		// before the next call.
		return egl.eglGetConfigAttrib(display, config, attribute, value) ? value[0] : 0;
	}
}
