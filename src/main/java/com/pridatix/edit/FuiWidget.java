package com.pridatix.edit;

/**
 * Holds the base type of the tools' argument objects that Edit.set and Edit.push take.
 */
public class FuiWidget
{
	public static class Args
	{
	}
}
