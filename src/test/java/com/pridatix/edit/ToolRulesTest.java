/*
 * Pins the numbers that the editing tools depend on. It covers the margins that
 * ToolSelector.computeMargin returns and the crop rectangle that CropView.fitToAspect and its
 * touch dragging produce. It also checks that every slider panel gives back its stored value when
 * that value's own progress is fed back in. Each test calls the real code and compares exact
 * results, so a change to any of these rules shows up here.
 */
package com.pridatix.edit;

import static org.junit.Assert.assertEquals;

import android.graphics.RectF;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the tools rest on: bar margins, crop geometry and the slider scales. */
@RunWith(RobolectricTestRunner.class)
public class ToolRulesTest
{
	/**
	 * The expected margins are given exactly by these assertions and come from computeMargin
	 * alone, with no layout involved.
	 */
	@Test
	public void barMarginCutsTheLastVisibleButtonOrSpacesAFewButtons()
	{
		// overflowing: the last visible button is cut between a third and two thirds
		assertEquals(2, ToolSelector.computeMargin(1000, 100, 12));
		assertEquals(9, ToolSelector.computeMargin(300, 100, 4));
		// no margin up to half a button cuts it so: half a button
		assertEquals(50, ToolSelector.computeMargin(100, 100, 20));
		// under half the panel: a quarter button; otherwise none
		assertEquals(25, ToolSelector.computeMargin(1000, 100, 4));
		// This differs from the 25 above only in the third argument, which moves the result from a
		// quarter button to none.
		assertEquals(0, ToolSelector.computeMargin(1000, 100, 8));
	}

	@Test
	public void fitToAspectShrinksOneSideAroundTheCentre()
	{
		RectF wide = new RectF(0, 0, 200, 100);
		CropView.fitToAspect(wide, 1f);
		// A width of 100 would match aspect 1 exactly, but the expected width is 100.5, centred on
		// x = 100. Exact RectF equality makes that extra half unit part of the rule.
		assertEquals(new RectF(49.75f, 0, 150.25f, 100), wide);
		RectF tall = new RectF(0, 0, 100, 200);
		CropView.fitToAspect(tall, 2f);
		// For aspect 2 the height becomes 50.5, centred on y = 100, and the width is unchanged.
		assertEquals(new RectF(0, 74.75f, 100, 125.25f), tall);
	}

	/**
	 * One view is reused for every drag, so its aspect, image bounds and crop are reset on each
	 * call. The crop is copied out because cropRect is the view's own field.
	 */
	static RectF drag(CropView view, float aspect, RectF crop, float fromX, float fromY, float dx, float dy)
	{
		view.cropAspect = aspect;
		// The image is 400 by 300, which is the range that every drag below must stay within.
		view.imageRect.set(0, 0, 400, 300);
		view.cropRect.set(crop);
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, fromX + dx, fromY + dy, 0));
		return new RectF(view.cropRect);
	}

	@Test
	public void cropDragsStayInTheImageAndKeepSizeAndAspect()
	{
		EditActivity activity = Robolectric.buildActivity(EditActivity.class).setup().get();
		CropView view = new CropView(activity, null);
		// The smallest side the drags can reach is twice the handle size, read from the view
		// itself.
		float min = view.handleSize * 2;
		RectF crop = new RectF(100, 100, 300, 200);
		// free: an edge stops at the image and at the minimum size
		assertEquals(new RectF(0, 100, 300, 200), drag(view, 0, crop, 100, 150, -500, 0));
		// Dragging the left edge 500 to the right stops when the width reaches min.
		assertEquals(new RectF(300 - min, 100, 300, 200), drag(view, 0, crop, 100, 150, 500, 0));
		// inside: moved, then pushed back whole
		assertEquals(new RectF(200, 200, 400, 300), drag(view, 0, crop, 200, 150, 300, 300));
		// fixed aspect: a corner follows dx and the opposite corner stays
		assertEquals(new RectF(120, 110, 300, 200), drag(view, 2, crop, 100, 100, 20, 0));
		// The bottom-right corner is held at the image's right edge, x = 400, giving a width of
		// 300, so the bottom drops to 100 + 150.
		assertEquals(new RectF(100, 100, 400, 250), drag(view, 2, crop, 300, 200, 500, 0));
		// The corner is stopped where the height reaches min, which at aspect 2 makes the width 2
		// × min.
		assertEquals(new RectF(300 - min * 2, 200 - min, 300, 200), drag(view, 2, crop, 100, 100, 500, 0));
	}

	@Test
	public void slidersShowTheCommittedValueAndGiveItBack()
	{
		EditActivity activity = Robolectric.buildActivity(EditActivity.class).setup().get();
		ColorAdjustPanel adjust = (ColorAdjustPanel) ((ToolItem) activity.toolSelector.items.get(4)).panel;
		adjust.resetParams();
		// Values are set on the stored copy, and copyWorking then carries them into the copy that
		// the sliders edit.
		adjust.committed.con = -0.5f;
		adjust.committed.sat = 0.4f;
		adjust.committed.gamma = 1.6f;
		adjust.committed.expo = 1f;
		adjust.committed.temp = 0.8f;
		adjust.copyWorking();
		// Feeding each slider its own progress must give back the same value, to within 1e-3.
		for (int id = 1; id <= 5; id++)
			adjust.onSliderChanged(id, adjust.toProgress(id));
		assertEquals(-0.5f, adjust.working.con, 1e-3);
		assertEquals(0.4f, adjust.working.sat, 1e-3);
		assertEquals(1.6f, adjust.working.gamma, 1e-3);
		assertEquals(1f, adjust.working.expo, 1e-3);
		assertEquals(0.8f, adjust.working.temp, 1e-3);

		BalanceWidget balance = (BalanceWidget) ((ToolItem) activity.toolSelector.items.get(5)).panel;
		balance.resetParams();
		balance.committed.b = 1.7f;
		balance.copyWorking();
		balance.onSliderChanged(3, balance.toProgress(3));
		assertEquals(1.7f, balance.working.b, 1e-3);

		HdrFilter hdr = (HdrFilter) ((ToolItem) activity.toolSelector.items.get(6)).panel;
		hdr.resetParams();
		hdr.hdrValues.mac = 0.8f;
		hdr.copyWorking();
		hdr.onSliderChanged(2, hdr.toProgress(2));
		assertEquals(0.8f, hdr.hdrDraft.mac, 1e-3);

		SharpenFilter sharpen = (SharpenFilter) ((ToolItem) activity.toolSelector.items.get(7)).panel;
		sharpen.resetParams();
		sharpen.sharpenValues.val = 0.3f;
		sharpen.copyWorking();
		sharpen.onSliderChanged(1, sharpen.toProgress(1));
		assertEquals(0.3f, sharpen.sharpenDraft.val, 1e-3);

		VignetteEditor vignette = (VignetteEditor) ((ToolItem) activity.toolSelector.items.get(8)).panel;
		vignette.resetParams();
		vignette.args.val1 = 0.8f;
		vignette.copyWorking();
		vignette.onSliderChanged(1, vignette.toProgress(1));
		assertEquals(0.8f, vignette.working.val1, 1e-3);
		// val2 is never set by the test; 1.3 is the value it has after resetParams, copyWorking
		// and a change to slider 1.
		assertEquals(1.3f, vignette.working.val2, 1e-3);

		LutFilter lut = (LutFilter) ((ToolItem) activity.toolSelector.items.get(9)).panel;
		lut.resetParams();
		lut.lutValues.val = 0.6f;
		lut.copyWorking();
		lut.onSliderChanged(1, lut.toProgress(1));
		assertEquals(0.6f, lut.lutDraft.val, 1e-3);

		FxWidget fx = (FxWidget) ((ToolItem) activity.toolSelector.items.get(10)).panel;
		fx.resetParams();
		fx.original.val = 0.3f;
		fx.copyWorking();
		fx.onSliderChanged(1, fx.toProgress(1));
		assertEquals(0.3f, fx.working.val, 1e-3);
		fx.working.val3 = 0.9f;
		// After the index changes to 3, slider 1 edits val3, and the result is read from preview
		// instead of working.
		fx.onIndexChanged(3);
		fx.onSliderChanged(1, fx.toProgress(1));
		assertEquals(0.9f, fx.preview.val3, 1e-3);
	}
}
