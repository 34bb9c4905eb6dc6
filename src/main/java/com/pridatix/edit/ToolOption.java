package com.pridatix.edit;

/**
 * One choice of a tool item: value is what the tool receives, icon the button drawable (0 or less
 * falls back to a default) and label the string resource of its name.
 */
public final class ToolOption
{
	public final int value;
	public final int icon;
	public final int label;

	public ToolOption(int value, int icon, int label)
	{
		this.value = value;
		this.icon = icon;
		this.label = label;
	}
}
