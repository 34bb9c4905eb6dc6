/*
 * Animator listener for sliding a view. It shows the view when the animation starts, and at the
 * end applies the wanted final visibility and clears the horizontal translation so the next slide
 * starts from rest.
 */
package com.pridatix.edit;

import android.animation.Animator;
import android.view.View;

public final class ViewHideListener implements Animator.AnimatorListener
{
	public View view;
	public int visibilityAfter;

	@Override
	public final void onAnimationStart(Animator animation)
	{
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onAnimationEnd(Animator animation)
	{
		View view = this.view;
		view.setVisibility(this.visibilityAfter);
		view.setTranslationX(0);
	}

	@Override
	public final void onAnimationCancel(Animator animation)
	{
	}

	@Override
	public final void onAnimationRepeat(Animator animation)
	{
	}
}
