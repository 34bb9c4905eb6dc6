/*
 * On every layout change, passes the new size to the panel's updateSurfaceSize; for example, left
 * 10 and right 1090 give a width of 1080.
 */
package com.pridatix.edit;

import android.view.View;

public final class SurfaceLayoutListener implements View.OnLayoutChangeListener
{
	public final EditPanelBase surface;

	public SurfaceLayoutListener(EditPanelBase editPanel)
	{
		this.surface = editPanel;
	}

	@Override
	public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
	{
		EditPanelBase surface = this.surface;
		
		surface.getSurfaceTexture();
		surface.updateSurfaceSize(right - left, bottom - top);
	}
}
