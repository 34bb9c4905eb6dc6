/*
 * Two float parameters, defaulting to 1 and 1.5, plus a copying constructor.
 */
package com.pridatix.edit;

public class VignetteArgs extends FuiWidget.Args
{
	float val1 = 1, val2 = 1.5f;

	public VignetteArgs()
	{
	}

	public VignetteArgs(VignetteArgs vignette)
	{
		this.val1 = vignette.val1;
		this.val2 = vignette.val2;
	}
}
