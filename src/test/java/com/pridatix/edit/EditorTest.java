/*
 * Opens EditActivity on a fresh 400x300 picture and drives each tool through the screen itself.
 * Helpers find the tool button, option button, list item or seek bar for the current orientation,
 * scroll it into view and tap the window at its middle, so a hidden or covered view fails the
 * test. Each tool's effect is read from the "Edit" log, whose messages name the call and its
 * arguments, together with the history count and the undo button. The looper is advanced after
 * each tap so posted work lands before the checks.
 */
package com.pridatix.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The edit screen and each tool, through EditActivity and the engine stand-in (ShadowEdit), on a
 * 360x640dp phone, tapped where a finger would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest
{
	ActivityController<EditActivity> controller;
	EditActivity activity;
	ToolSelector tools;

	/**
	 * The picture goes under ShadowEdit.INPUT_NAME before the activity starts, and Edit.instance
	 * is cleared so the screen loads it with an empty history.
	 */
	@Before
	public void openPicture() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), ShadowEdit.INPUT_NAME)))
		{
			// a picture with transparent areas
			Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 90, out);
		}
		Edit.instance = null;
		controller = Robolectric.buildActivity(EditActivity.class).setup();
		activity = controller.get();
		tools = activity.toolSelector;
		idle();
	}

	/**
	 * Destroying the activity keeps its views and listeners from reaching into the next test.
	 */
	@After
	public void close()
	{
		controller.pause().stop().destroy();
	}

	/**
	 * idleFor moves the looper clock two seconds ahead and runs everything due in that span,
	 * delayed posts included.
	 */
	void idle()
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/**
	 * panels and viewsById are keyed by tools.landscape, so after a turn these helpers reach the
	 * landscape views.
	 */
	PanelViews views()
	{
		return (PanelViews) tools.panels.get(tools.landscape);
	}

	View toolButton(int toolId)
	{
		return (View) ((Map) tools.viewsById.get(tools.landscape)).get(toolId);
	}

	/** Scrolls the tool bar to the tool, as a finger would, and taps it. */
	ToolPanel open(int toolId)
	{
		reach(toolButton(toolId));
		return tools.currentTool;
	}

	/**
	 * Only views inside buttonContainerB of the current panel views are tapped; every match there
	 * is tapped, so a repeated id would tap twice.
	 */
	void item(ToolPanel panel, int id)
	{
		for (Map.Entry<View, EditItem> entry : panel.viewItems.entrySet())
			if (entry.getValue().id == id && entry.getKey().getParent() == views().buttonContainerB)
				reach(entry.getKey());
	}

	void option(ToolPanel panel, int value)
	{
		reach(panel.buttonsBySide.get(tools.landscape).get(value));
	}

	/**
	 * setProgress alone reports fromUser false, so the listener is called again with true, as for
	 * a finger drag.
	 */
	void slide(ToolPanel panel, int progress)
	{
		SeekBar bar = panel.seekBars.get(tools.landscape);
		bar.setProgress(progress);
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
	}

	/**
	 * OK and cancel sit in frameContainerA as btnH and btnV.
	 */
	void ok()
	{
		tap(views().frameContainerA.findViewById(R.id.btnH));
	}

	Button cancelButton()
	{
		return views().frameContainerA.findViewById(R.id.btnV);
	}

	void cancel()
	{
		tap(cancelButton());
	}

	/** The engine stand-in's last logged call, such as "push flip FlipArgs{dir=1}". */
	static String lastCall()
	{
		// Only the newest message counts, so a check must follow the call it expects with nothing
		// logged in between.
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Edit");
		return logs.get(logs.size() - 1).msg;
	}

	/**
	 * Matches any earlier message by prefix, for calls that later ones follow.
	 */
	static boolean called(String call)
	{
		return ShadowLog.getLogsForTag("Edit").stream().anyMatch(log -> log.msg.startsWith(call));
	}

	int count()
	{
		return activity.edit.count();
	}

	void touch(View view, int action, float x, float y)
	{
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** Where the view's middle shows in the window, which it must lie in. */
	static float[] onScreen(View view)
	{
		// transformMatrixToGlobal folds in every parent's offset, scroll and transform, so a
		// turned landscape bar maps to where it shows; the assert prints the point when it lies
		// outside the window.
		Matrix toWindow = new Matrix();
		view.transformMatrixToGlobal(toWindow);
		float[] at = {view.getWidth() / 2f, view.getHeight() / 2f};
		toWindow.mapPoints(at);
		View window = view.getRootView();
		assertTrue(at[0] + "," + at[1], at[0] >= 0 && at[1] >= 0 && at[0] < window.getWidth() && at[1] < window.getHeight());
		return at;
	}

	/** Scrolls its row to the view, as a finger would, and taps it. */
	void reach(View view)
	{
		// immediate true scrolls each parent at once, so the tap that follows hits the scrolled
		// position.
		view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
		tap(view);
	}

	/** A finger's tap on the window where the view's middle shows: whatever is on top gets it. */
	void tap(View view)
	{
		// Sending the events to the root means an overlapping view or a scroll offset changes what
		// the tap hits, as for a real finger.
		float[] at = onScreen(view);
		touch(view.getRootView(), MotionEvent.ACTION_DOWN, at[0], at[1]);
		touch(view.getRootView(), MotionEvent.ACTION_UP, at[0], at[1]);
		idle();
	}

	@Test
	public void cropCommitsTheDraggedRectOfTheChosenAspectAndCancelPushesNothing()
	{
		CropWidget crop = (CropWidget) open(1);
		CropView view = activity.cropView;
		assertEquals(View.VISIBLE, view.getVisibility());
		assertEquals(400f / 300f, view.imgAspect, 1e-4);
		// The overlay is drawn into an off-screen canvas before cropRect is copied.
		Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
		view.draw(canvas);
		option(crop, 9);
		assertEquals(1f, view.cropAspect, 0);
		view.draw(canvas);
		RectF rect = new RectF(view.cropRect);
		View window = view.getRootView();
		// Dragging the bottom-right corner 40 px up and left shrinks the square from that corner.
		touch(window, MotionEvent.ACTION_DOWN, rect.right, rect.bottom);
		touch(window, MotionEvent.ACTION_MOVE, rect.right - 40, rect.bottom - 40);
		touch(window, MotionEvent.ACTION_UP, rect.right - 40, rect.bottom - 40);
		ok();

		assertTrue(called("push crop CropArgs{aspect=9 "));
		CropArgs args = crop.committed;
		// a square on a 4:3 picture, anchored at its top-left corner, which stays put
		assertEquals(4f / 3f, args.h / args.w, 0.01);
		// A full-height square on 400x300 is 300 / 400 = 0.75 wide; centred, x = (1 - 0.75) / 2 =
		// 0.125. h / w is 400 / 300 because one pixel side is divided by the width for w and the
		// height for h. w under 0.74 shows the drag shrank it.
		assertEquals(0.125f, args.x, 0.01);
		assertEquals(1f - args.h, args.y, 0.01);
		assertTrue(args.w < 0.74f);
		assertEquals(View.GONE, view.getVisibility());
		assertTrue(activity.undoButton.isEnabled());

		// an aspect chosen before the reopened overlay is drawn frames the crop
		open(1);
		// The first draw after reopening frames a 1:1 rect from the aspect already chosen; option
		// 3 then gives 4:3.
		option(crop, 9);
		view.draw(canvas);
		assertEquals(1f, view.cropRect.width() / view.cropRect.height(), 0.01);
		option(crop, 3);
		assertEquals(4f / 3f, view.cropAspect, 1e-4);
		// The count stays at the first crop's one entry, no tool stays selected and the overlay
		// hides.
		cancel();
		assertEquals(1, count());
		assertEquals(0, tools.selectedId);
		assertEquals(View.GONE, view.getVisibility());
	}

	@Test
	public void rotateChoicesShareOneEntryAndOkKeepsIt()
	{
		// The first choice pushes an entry and later ones set it, so 90 then 180 leave one entry.
		ToolPanel rotate = open(2);
		assertEquals("Rotate", activity.fadeText.getText().toString());
		option(rotate, 3);
		assertEquals("push quickRot RotateSettings{rot=90}", lastCall());
		option(rotate, 4);
		assertEquals("set RotateSettings{rot=180}", lastCall());
		ok();
		assertEquals(1, count());
		assertEquals(0, tools.selectedId);
	}

	@Test
	public void straightenPreviewsTheAngleAndPushesItOnOk()
	{
		// Straighten opens at angle 0 with no option row.
		ToolPanel straighten = open(3);
		assertEquals("setView 3 0.0", lastCall());
		assertEquals(View.GONE, views().optionsPanel.getVisibility());
		// Progress 2500 previews angle 10.0; OK resets the view with setView 1 0.0 and pushes a
		// freeRot entry.
		slide(straighten, 2500);
		assertEquals("setView 3 10.0", lastCall());
		ok();
		assertEquals(1, count());
		assertEquals("setView 1 0.0", lastCall());
		assertTrue(called("push freeRot RotateArgs{rot=10.0}"));

		// A cancelled second straighten leaves the count at 1.
		slide(open(3), 9000);
		cancel();
		assertEquals(1, count());
	}

	@Test
	public void flipPushesTheDirectionAndCancelRestoresTheCommittedOne()
	{
		// Cancel pops a flip that was never confirmed, so nothing is left and undo is disabled.
		ToolPanel flip = open(4);
		option(flip, 3);
		cancel();
		assertEquals(0, count());
		assertFalse(activity.undoButton.isEnabled());
		open(4);
		option(flip, 2);
		assertEquals("push flip FlipArgs{dir=1}", lastCall());
		ok();
		open(4);
		option(flip, 3);
		assertEquals("push flip FlipArgs{dir=2}", lastCall());
		// Cancelling the second flip sets dir 0 and then pops its entry, leaving the first flip's
		// entry alone.
		cancel();
		assertTrue(called("set FlipArgs{dir=0}"));
		assertEquals("pop ", lastCall());
		assertEquals(1, count());
	}

	@Test
	public void adjustSlidersShareOneEntryCancelRestoresAndTheToolSlidesOut()
	{
		ToolPanel adjust = open(5);
		assertEquals(View.VISIBLE, views().optionsPanel.getVisibility());
		// Item 2 is saturation: its bar shows 5000 for 1.0, and 7500 gives 1.5.
		item(adjust, 2);
		assertEquals(5000, adjust.seekBars.get(tools.landscape).getProgress());
		slide(adjust, 7500);
		assertEquals("push adjust ColorAdjust{con=0.0 sat=1.5 gamma=1.0 expo=0.0 temp=0.5}", lastCall());
		ok();
		// Item 4 is exposure, where progress 0 gives -2.0; cancel sets expo back to 0.0 and keeps
		// sat 1.5 from the OK, all in one entry.
		item(adjust, 4);
		slide(adjust, 0);
		assertEquals("set ColorAdjust{con=0.0 sat=1.5 gamma=1.0 expo=-2.0 temp=0.5}", lastCall());
		cancel();
		assertEquals("set ColorAdjust{con=0.0 sat=1.5 gamma=1.0 expo=0.0 temp=0.5}", lastCall());

		// Tapping Adjust's button again leaves no tool selected and hides the options panel.
		open(5);
		assertEquals(0, tools.selectedId);
		assertEquals(View.GONE, views().optionsPanel.getVisibility());
		assertEquals(1, count());
	}

	@Test
	public void balanceSliderSetsItsChannelGain()
	{
		// Item 2 sets the g gain: 2500 gives 0.5, and the bar reopens at 2500 after OK.
		ToolPanel balance = open(6);
		item(balance, 2);
		slide(balance, 2500);
		assertEquals("push balance BrushParams{r=1.0 g=0.5 b=1.0 pres=1.0}", lastCall());
		ok();
		item(balance, 2);
		assertEquals(2500, balance.seekBars.get(tools.landscape).getProgress());
	}

	@Test
	public void hdrPushesOnOpenAndCancelSetsTheCommittedValues()
	{
		// HDR pushes its defaults on open, so undo is on before any change; item 3 at 9000 sets
		// top 0.9, and cancel sets it back to 0.2.
		ToolPanel hdr = open(7);
		assertEquals("push hdr HdrSettings{mic=0.5 mac=0.5 top=0.2 stdev=0.5}", lastCall());
		assertTrue(activity.undoButton.isEnabled());
		item(hdr, 3);
		slide(hdr, 9000);
		assertEquals("set HdrSettings{mic=0.5 mac=0.5 top=0.9 stdev=0.5}", lastCall());
		cancel();
		assertEquals("set HdrSettings{mic=0.5 mac=0.5 top=0.2 stdev=0.5}", lastCall());
		assertEquals(1, count());
	}

	@Test
	public void sharpenOpensItsSliderAtOnceAndOkCloses()
	{
		// Sharpen's bar works without picking an item: 10000 gives val 2.0, which the tool keeps
		// after OK.
		ToolPanel sharpen = open(8);
		slide(sharpen, 10000);
		assertEquals("set SharpenSettings{val=2.0 thres=0.0 stdev=1.0}", lastCall());
		ok();
		assertEquals(0, tools.selectedId);
		assertEquals(1, count());
		assertEquals(2f, ((SharpenFilter) sharpen).sharpenValues.val, 0);
	}

	@Test
	public void vignetteSliderMovesBothRadiiAndCancelRestores()
	{
		// One slider moves both radii: progress 0 gives 1.3 and 1.8, and cancel restores 1.0 and
		// 1.5.
		ToolPanel vignette = open(9);
		slide(vignette, 0);
		assertEquals("set VignetteArgs{val1=1.3 val2=1.8}", lastCall());
		cancel();
		assertEquals("set VignetteArgs{val1=1.0 val2=1.5}", lastCall());
		assertEquals(1, count());
	}

	/**
	 * Scrolling first binds the row, since findViewHolderForAdapterPosition returns only attached
	 * holders.
	 */
	RecyclerView.ViewHolder holder(int position)
	{
		RecyclerView list = views().recyclerView;
		list.scrollToPosition(position);
		idle();
		return list.findViewHolderForAdapterPosition(position);
	}

	@Test
	public void lutListShowsEngineThumbnailsAndAPresetWithItsStrength()
	{
		// AsyncTasks run inline from here, so each ThumbnailRenderTask finishes while its row
		// binds.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ToolPanel lut = open(10);
		FilterViewHolder first = (FilterViewHolder) holder(0);
		idle();
		assertEquals("Cordoba", first.label.getText().toString());
		assertTrue(called("filterThumb 103 "));
		Bitmap thumb = ((BitmapDrawable) first.thumbnail.getDrawable()).getBitmap();
		assertNotSame(lut.adapters.get(false).placeholderBitmap, thumb);
		// the picture's transparent areas show the placeholder's grey
		assertEquals(Color.DKGRAY, thumb.getPixel(0, 0));

		// Row 2 applies its preset at strength 1.0; the slider's 0 end gives 0.5.
		tap(holder(2).itemView);
		assertTrue(called("push lut LutSettings{val=1.0 id=105}"));
		slide(lut, 0);
		assertEquals("set LutSettings{val=0.5 id=105}", lastCall());
		ok();
		assertEquals(0, tools.selectedId);
		assertEquals(1, count());
	}

	@Test
	public void effectWithOptionsEditsAChannelThenCommits()
	{
		// Effect thumbnails come from the panel's getBitmap during binding, so row 0 shows one
		// without a render task.
		ToolPanel fx = open(11);
		FilterViewHolder mirror = (FilterViewHolder) holder(0);
		assertNotSame(fx.adapters.get(false).placeholderBitmap, ((BitmapDrawable) mirror.thumbnail.getDrawable()).getBitmap());
		// Row 7 pushes its defaults; option 2 picks val2, and 10000 sets it to 1.0. After both OK
		// taps the committed original holds 1.0 and no tool is open.
		tap(holder(7).itemView);
		assertEquals("push fx FxArgs{val=0.5 val2=0.167 val3=0.5 id=302}", lastCall());
		option(fx, 2);
		slide(fx, 10000);
		assertEquals("set FxArgs{val=0.5 val2=1.0 val3=0.5 id=302}", lastCall());
		ok();
		ok();
		assertEquals(1f, ((FxWidget) fx).original.val2, 0);
		assertEquals(0, tools.selectedId);
	}

	@Test
	public void turningTheScreenKeepsTheOpenToolItsItemAndSliderAllWithinReach()
	{
		ToolPanel adjust = open(5);
		item(adjust, 2);
		slide(adjust, 7500);
		// After the turn the landscape bar shows and the portrait one hides, while the slider
		// value, the selected button and the open tool carry over.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
		idle();
		assertTrue(tools.landscape);
		assertEquals(View.VISIBLE, views().panelBar.getVisibility());
		assertEquals(View.GONE, ((PanelViews) tools.panels.get(false)).panelBar.getVisibility());
		assertEquals(7500, adjust.seekBars.get(true).getProgress());
		assertTrue(toolButton(5).isSelected());
		assertSame(adjust, tools.currentTool);

		// the side bar lies right of Undo, Zoom and Save, and its turned bars lie within it
		assertTrue(views().panelBar.getLeft() >= ((View) activity.undoButton.getParent()).getRight());
		onScreen(adjust.seekBars.get(true));
		// Cancel's label must fit on one line in the turned bar.
		assertEquals(1, cancelButton().getLayout().getLineCount());
		assertEquals("Saturation", adjust.labels.get(1).getText().toString());
		onScreen(adjust.labels.get(1));
		cancel();
		assertEquals("set ColorAdjust{con=0.0 sat=1.0 gamma=1.0 expo=0.0 temp=0.5}", lastCall());
		item(adjust, 3);
		ok();
		// the tool column shows its first tool: Crop opens with its aspect options and title
		tap(toolButton(1));
		assertEquals(1, tools.selectedId);
		option(tools.currentTool, 3);
		assertEquals(4f / 3f, activity.cropView.cropAspect, 1e-4);
		onScreen(views().frameContainerA.findViewById(R.id.titleText));
		cancel();
		assertEquals(0, tools.selectedId);
		// an effect's option bar holds its options whole
		ToolPanel fx = open(11);
		tap(holder(7).itemView);
		// The strength option must end within its parent's height; tapping it selects channel 2.
		View strength = fx.buttonsBySide.get(true).get(2);
		assertTrue(strength.getBottom() <= ((View) strength.getParent()).getHeight());
		tap(strength);
		assertEquals(2, ((FxWidget) fx).channel);
	}

	@Test
	public void undoPopsTheLastEntryAndFollowsTheCount()
	{
		assertFalse(activity.undoButton.isEnabled());
		option(open(4), 2);
		ok();
		assertTrue(activity.undoButton.isEnabled());
		// HDR pushes its entry on open; undo closes it, with its entry, and leaves Flip's alone
		open(7);
		tap(activity.undoButton);
		assertEquals(0, tools.selectedId);
		assertEquals(1, count());
		assertTrue(activity.undoButton.isEnabled());
		// The second undo pops Flip's entry, and undo turns off at count 0.
		tap(activity.undoButton);
		assertEquals(0, count());
		assertFalse(activity.undoButton.isEnabled());
	}

	/**
	 * Asking the zoom animation for its state at 0 and at 1000 ms drives it forward without
	 * waiting on the clock.
	 */
	void zoom()
	{
		activity.findViewById(R.id.btnZoom).performClick();
		Animation animation = activity.editPanel.getAnimation();
		animation.getTransformation(0, new Transformation());
		animation.getTransformation(1000, new Transformation());
	}

	@Test
	public void zoomRunsInAndBackOutToTheResetView()
	{
		// Zoom in logs zoom 2.0 at pan 0,0; a second zoom returns to 1.0 and clears zoomed.
		zoom();
		assertEquals("setPanAndZoom 0.0 0.0 2.0", lastCall());
		zoom();
		assertEquals("setPanAndZoom 0.0 0.0 1.0", lastCall());
		assertFalse(activity.zoomed);
	}

	@Test
	public void backClosesTheOpenToolThenLeavesWithoutEdits()
	{
		// The first back only closes the tool; with no entries, the second leaves without asking.
		open(5);
		activity.onBackPressed();
		assertEquals(0, tools.selectedId);
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	/**
	 * With entries, back shows a yes/no dialog tagged "dlgYesNo"; idling lets the fragment appear
	 * before it is read.
	 */
	AlertDialog leaveDialog()
	{
		activity.onBackPressed();
		idle();
		DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dlgYesNo");
		return (AlertDialog) dialog.getDialog();
	}

	@Test
	public void backWithEditsAsksNoStaysYesLeaves()
	{
		option(open(4), 2);
		ok();
		leaveDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(activity.isFinishing());
		AlertDialog dialog = leaveDialog();
		assertEquals("Leave without saving?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
		// the next picture opens with an empty history
		controller.pause().stop().destroy();
		controller = Robolectric.buildActivity(EditActivity.class).setup();
		assertEquals(0, controller.get().edit.count());
	}

	@Test
	public void saveOpensTheSavedPictureFromTheGallery()
	{
		// Save writes preview.jpg to the files dir and starts SavedActivity with a content uri.
		activity.findViewById(R.id.btnSave).performClick();
		idle();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(SavedActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getStringExtra("uri"), next.getStringExtra("uri").startsWith("content://"));
		assertTrue(new File(activity.getFilesDir(), "preview.jpg").exists());
	}
}
