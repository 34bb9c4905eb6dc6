package com.pridatix.edit;

/**
 * A button of the tool bar: its id, its icon and the panel it opens.
 */
public final class ToolItem
{
	public final int id;
	public final int iconRes;
	public final ToolPanel panel;

	public ToolItem(int id, int iconRes, ToolPanel panel)
	{
		this.id = id;
		this.iconRes = iconRes;
		this.panel = panel;
	}
}
