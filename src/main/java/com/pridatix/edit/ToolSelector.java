package com.pridatix.edit;

import app.bridge.TaggedWrapper;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Tool button bar built once per orientation. panels and viewsById are keyed by the portrait flag,
 * and selectedId 0 means no tool is selected.
 */
final public class ToolSelector implements View.OnClickListener
{
	public ArrayList items;
	public boolean portrait;
	public HashMap panelsAlt;
	public int scrollOffset;
	public HashMap panels;
	public boolean locked;
	public View selectedView;
	public int selectedId;
	public HashMap idToItem;
	public HashMap viewToItem;
	public HashMap viewsById;
	public int panelWidth;
	public TaggedWrapper transition;
	public EditActivity activity;
	public EditActivity context;
	public Handler handler;
	public EditActivity host;
	public ToolPanel currentTool;

	@Override
	public final void onClick(View selectedView)
	{
		// While locked, every tap is ignored.
		if (locked)
			return;

		// Only buttons registered by populateButtons have an item. Any other view gives null here
		// and fails on the next line.
		ToolItem item = (ToolItem) viewToItem.get(selectedView);
		int id = item.id;
		ToolPanel panel = item.panel;

		// Tapping the selected button turns it off instead of reopening it.
		boolean wasSelected = (id == selectedId);
		boolean hadSelection = false;

		if (selectedId != 0)
		{
			// An item was selected; deselect it first
			currentTool.clearState();
			// The same button closing its tool animates the options panel out. Switching tools
			// hides it at once, because it is shown again below.
			deselect(wasSelected);
			hadSelection = true;
		}

		if (wasSelected)
			return;

		// A new item was selected
		if (panel.isEmpty())
		{
			panel.reset();
			panel.clearState();
			return;
		}

		currentTool = panel;
		selectedId = item.id;
		this.selectedView = selectedView;
		selectedView.setSelected(true);
		currentTool.clearButtons();
		currentTool.viewItems.clear();
		// Built for both flag values, so setMode can swap orientation without rebuilding.
		currentTool.buildItems(false);
		currentTool.buildItems(true);

		transition.stopOptionsSlide();
		ToolPanel tool = currentTool;
		if (tool instanceof RotateWidget)
		{
			// Do not show options panel
			((PanelViews) panels.get(portrait)).optionsPanel.setVisibility(8);
		}
		else if (!hadSelection)
		{
			// Slides in only when no tool was open before. When switching, the panel was hidden
			// without animation, so it is just shown again.
			transition.slideOptionsPanel(((PanelViews) panels.get(portrait)).optionsPanel, 0, currentTool.getItemMargin(), portrait);
		}
		else
		{
			((PanelViews) panels.get(portrait)).optionsPanel.setVisibility(0);
		}
		// Reset runs last, after the panel visibility is settled.
		currentTool.reset();
	}

	/**
	 * Builds one orientation's buttons. The first button's layout width sets the margin for all of
	 * them, so every button must share that width.
	 */
	public final void populateButtons(boolean forPortrait)
	{
		Resources resources;
		LayoutInflater inflater;
		LinearLayout container;
		int panelWidth;
		int buttonWidth;
		int itemMargin;
		ToolItem tagged;
		Drawable drawable;
		Button btn;

		resources = context.getResources();
		inflater = context.getLayoutInflater();
		container = ((PanelViews) panels.get(forPortrait)).buttonContainer;
		panelWidth = this.panelWidth;

		int count = items.size();
		buttonWidth = 0;
		itemMargin = 0;

		for (int j = 0; j < count; j++)
		{
			tagged = (ToolItem) items.get(j);
			btn = (Button) inflater.inflate(2131427368, container, false);
			btn.setOnClickListener(this);
			int drawableRes = tagged.iconRes;
			int id = tagged.id;
			drawable = androidx.core.content.res.ResourcesCompat.getDrawable(resources, drawableRes, null);
			btn.setBackground(drawable);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) btn.getLayoutParams();

			if (buttonWidth == 0)
			{
				buttonWidth = lp.width;
				itemMargin = computeMargin(panelWidth, buttonWidth, count);
				// Overflow past the panel edge. For example, 12 buttons of 100 with margin 2 on a
				// 1000 panel give 1248 - 1000 = 248. The value is negative when the buttons fit.
				int totalWidth = ((itemMargin * 2) + buttonWidth) * count - panelWidth;
				this.scrollOffset = totalWidth;
			}

			if (forPortrait)
			{
				lp.bottomMargin = itemMargin;
				lp.topMargin = itemMargin;
				// Portrait inserts at the top, so the list runs bottom-up in item order.
				container.addView(btn, 0); // add at top
			}
			else
			{
				lp.rightMargin = itemMargin;
				lp.leftMargin = itemMargin;
				container.addView(btn);
			}

			viewToItem.put(btn, tagged);
			idToItem.put(id, tagged);

			HashMap byOrientation = (HashMap) viewsById.get(forPortrait);
			byOrientation.put(id, btn);
		}
	}

	/**
	 * Only flag 2 selects portrait; every other value means landscape.
	 */
	public final void setMode(int flag)
	{
		portrait = (flag == 2);

		ArrayList items = this.items;
		int size = items.size();
		int i = 0;

		while (i < size)
		{
			Object obj = items.get(i);
			i++;
			ToolItem item = (ToolItem) obj;
			HashMap seekBars = item.panel.seekBars;
			if (seekBars.isEmpty())
				continue;
			// Carry the slider position over to the other orientation
			((SeekBar) seekBars.get(portrait)).setProgress(((SeekBar) seekBars.get(!portrait)).getProgress());
		}

		((PanelViews) panels.get(!portrait)).optionsPanel.setVisibility(8);

		if (selectedId != 0)
		{
			View optionsPanel = ((PanelViews) panels.get(portrait)).optionsPanel;
			ToolPanel tool = currentTool;
			int visibility = tool instanceof RotateWidget ? 8 : 0;
			optionsPanel.setVisibility(visibility);
			selectedView.setSelected(false);
			HashMap byOrientation = (HashMap) viewsById.get(portrait);
			// Moves the highlight to the same tool's button in the new orientation. This needs
			// populateButtons to have run for both.
			selectedView = (View) byOrientation.get((Integer) selectedId);
			selectedView.setSelected(true);

			if (currentTool.items.size() > 1)
			{
				ToolPanel targetPanel = currentTool;
				// The scroll target depends on whether the tool has an active item.
				int scrollDirection = targetPanel.currentItem != 0 ? targetPanel.contentExtent : targetPanel.contentWidth;
				animateScroll(scrollDirection, true, portrait);

				ToolPanel gridPanel = currentTool;
				HashMap gridAdapters = gridPanel.adapters;
				if (gridPanel.isRecyclerMode() && gridAdapters.containsKey(Boolean.TRUE) && gridAdapters.containsKey(Boolean.FALSE))
				{
					// Copy the grid selection from the other orientation
					PhotoGridAdapter gridAdapter = (PhotoGridAdapter) gridAdapters.get(portrait);
					int position = gridAdapter.selectedPosition = ((PhotoGridAdapter) gridAdapters.get(!portrait)).selectedPosition;
					gridAdapter.notifyDataSetChanged();
					((PanelViews) gridPanel.host.panels.get(portrait)).recyclerView.scrollToPosition(position);
				}
			}
		}

		((PanelViews) panels.get(!portrait)).panelBar.setVisibility(8);
		((PanelViews) panels.get(portrait)).panelBar.setVisibility(0);
		// Restores the toolbar scroll to the overflow computed in populateButtons.
		animateScroll(scrollOffset, false, portrait);
	}

	/**
	 * Reads the current scroll from the other orientation's view, then applies it 100 ms later so
	 * the target view can be laid out first. Portrait panels scroll vertically, so the source view
	 * must be a ScrollView when going to landscape and a HorizontalScrollView when going to
	 * portrait.
	 */
	public final void animateScroll(int targetScroll, boolean horizontal, boolean isPortrait)
	{
		int fromScroll;
		PanelViews otherPanel = (PanelViews) this.panels.get(!isPortrait);
		View scrollView = horizontal ? otherPanel.scrollViewB : otherPanel.scrollViewA;
		PanelViews targetPanel = (PanelViews) this.panels.get(isPortrait);
		View targetScrollView = horizontal ? targetPanel.scrollViewB : targetPanel.scrollViewA;

		if (!isPortrait)
			fromScroll = targetScroll - ((ScrollView) scrollView).getScrollY();
		else
			fromScroll = ((HorizontalScrollView) scrollView).getScrollX();

		boolean firstWidthKnown = scrollView.getWidth() != 0;
		boolean secondWidthKnown = targetScrollView.getWidth() != 0;

		// A source view that was never measured has no meaningful scroll, so the scroll starts
		// from 0.
		if(!isPortrait && !firstWidthKnown)
			fromScroll = 0;
		// INVISIBLE keeps the view in layout while hiding it. ScrollRunnable is told whether its
		// width was known.
		if(isPortrait && !secondWidthKnown)
			targetScrollView.setVisibility(View.INVISIBLE);

		// Runs after delay
		handler.postDelayed(new ScrollRunnable(this, horizontal, isPortrait, fromScroll, targetScroll, secondWidthKnown, targetScrollView), 100L);
	}

	/**
	 * Does nothing when no tool is selected. It clears currentTool, so callers must finish with
	 * the tool before calling it.
	 */
	public final void deselect(boolean selectionChanged)
	{
		TaggedWrapper transition = this.transition;
		if (selectedId == 0)
			return;

		transition.stopOptionsSlide();
		View view = selectedView;
		if (view != null)
			view.setSelected(false);
		View optionsPanel = ((PanelViews) panels.get(portrait)).optionsPanel;
		if (optionsPanel.getVisibility() == 0)
		{
			if (selectionChanged)
			{
				transition.slideOptionsPanel(((PanelViews) panels.get(portrait)).optionsPanel, 8, currentTool.getItemMargin(), portrait);
			}
			else
			{
				optionsPanel.setVisibility(8);
			}
		}

		currentTool = null;
		selectedId = 0;
	}

	/**
	 * Returns true when it consumed the dismissal. An active item is handed to selectItem; the
	 * tool itself closes only when no item is active.
	 */
	public final boolean dismiss()
	{
		if (selectedId != 0)
		{
			if (currentTool.currentItem != 0)
			{
				currentTool.finish(currentTool.currentItem, false, true, true);
			}
			else
			{
				currentTool.clearState();
				deselect(false);
			}
			return true;
		}
		return false;
	}

	/**
	 * If the buttons overflow, returns the smallest margin that leaves the last visible button cut
	 * between one third and two thirds of its width. The margin is capped at half a button. For
	 * example, panel 1000, button 100: margin 0 leaves 0, margin 1 leaves 82, margin 2 leaves 64
	 * (in 33..67), so the result is 2. If the buttons fill under half the panel, the margin is a
	 * quarter button; otherwise it is 0.
	 */
	public static int computeMargin(int panelWidth, int btnWidth, int itemCount)
	{
		int totalWidth = itemCount * btnWidth;
		int margin = 0;

		if (totalWidth > panelWidth)
		{
			int threshold = btnWidth / 3;
			while (true)
			{
				int paddedWidth = btnWidth + (margin * 2);
				int remainder = panelWidth % paddedWidth;

				if ((remainder >= threshold &&
						remainder <= btnWidth - threshold) ||
						margin >= btnWidth / 2)
				{
					return margin;
				}
				margin++;
			}
		}

		if (totalWidth < panelWidth / 2)
			margin = btnWidth / 4;

		return margin;
	}

}
