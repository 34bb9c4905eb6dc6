package com.pridatix.edit;

import androidx.activity.OnBackPressedCallback;

/**
 * Back-press callback. Kind 2 is the subscription screen: back counts as a tap on its close
 * button, so it closes the screen unless a purchase flow has started.
 */
public final class BackPressCallback extends OnBackPressedCallback
{
	public final Object target;
	public final int kind;

	public BackPressCallback(Object target, int kind)
	{
		super(true);
		this.target = target;
		this.kind = kind;
	}

	@Override
	public void handleOnBackPressed()
	{
		if (kind == 2)
		{
			SubActivity activity = (SubActivity) target;
			activity.onClick(activity.butClose);
		}
	}
}
