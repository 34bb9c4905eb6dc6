package com.pridatix.edit;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views for one orientation. ToolSelector keeps one instance per value of the landscape flag in its
 * panels map.
 */
final public class PanelViews
{
	public View panelBar;
	public View scrollViewA;
	public LinearLayout buttonContainer;
	public FrameLayout frameContainerA;
	public View optionsPanel;
	public View scrollViewB;
	public LinearLayout buttonContainerB;
	public RecyclerView recyclerView;
	public FrameLayout frameContainerB;
}
