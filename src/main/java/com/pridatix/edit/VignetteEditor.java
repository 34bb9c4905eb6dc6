package com.pridatix.edit;

/**
 * Vignette tool. The slider writes to working, and commitWorking makes working the committed args.
 */
public final class VignetteEditor extends ToolPanel
{
	public VignetteArgs args;
	public VignetteArgs working;

	@Override
	public final void applyEdit()
	{
		edit.set(args);
	}

	@Override
	public final void buildTools()
	{
		// Registers one slider, with param id 1, which onSliderChanged and toProgress handle.
		items.add(new EditItem(1, 0, R.string.l_vignette));
	}

	/**
	 * Only param 1 changes anything, but the edit is re-applied from working for every param.
	 */
	@Override
	public final void onSliderChanged(int param, int progress)
	{
		// Progress runs from 0 to 10000, so alpha runs from 0 to 1.
		float alpha = progress / 10000f;
		
		// slider position maps to 0.7 .. 1.3, applied inverted
		float val1 = 0.7f + alpha * 0.59999996f;

		if (param == 1)
		{
			// Inverted, so val1 runs from 1.3 down to 0.7. For example, progress 5000 gives 0.7 +
			// 0.3 = 1.0, which gives val1 1.0 and val2 1.5, the defaults.
			working.val1 = 2.0f - val1;
			working.val2 = working.val1 + 0.5f;
		}

		edit.set(working);
	}

	@Override
	public final int toProgress(int param)
	{
		float value = 0f;
		// Inverse of onSliderChanged. val1 1.0 gives 0.3 / 0.6 = 0.5, which is progress 5000.
		if (param == 1) value = (2.0f - args.val1 - 0.7f) / 0.59999996f;
		// The cast truncates toward zero.
		return (int)(value * 10000f);
	}

	@Override
	public final void reset()
	{
		super.reset();
		
		// Pushes the reset args as a history entry. skipPush then keeps the same state from being
		// pushed again.
		historyIndex = edit.push("vignette", args);
		
		skipPush = true;
		
		host.host.updateUndo();
	}

	@Override
	public final void copyWorking()
	{
		// A fresh copy, so slider changes don't touch args until commitWorking runs.
		working = new VignetteArgs(args);
	}

	@Override
	public final void commitWorking()
	{
		// Shares the reference. The next copyWorking makes a new working copy, so args is not
		// changed afterwards.
		args = working;
	}

	@Override
	public final void resetParams()
	{
		args = new VignetteArgs();
	}

	public VignetteEditor(ToolSelector toolSelector)
	{
		super(toolSelector);	
	}
}
