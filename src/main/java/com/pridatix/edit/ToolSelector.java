/*
 * Builds a tool button bar for both the bottom bar and the side bar, and tracks which tool is
 * selected and has its options panel open. onClick swaps the selection, while deselect and dismiss
 * close it. setMode switches orientation by carrying slider positions, grid selection, the
 * highlighted button and scroll offsets over to the other bar. selectedId and currentTool are set
 * and cleared together, so currentTool is null whenever selectedId is 0.
 */
package com.pridatix.edit;

import app.bridge.TaggedWrapper;
import android.content.res.Configuration;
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
 * Tool button bar built once per orientation. panels and viewsById are keyed by the landscape flag,
 * and selectedId 0 means no tool is selected.
 */
final public class ToolSelector implements View.OnClickListener
{
	public ArrayList<ToolItem> items;
	public boolean landscape;
	public HashMap<Boolean, PaddingItemDecoration> itemDecorations;
	/**
	 * How far the padded tool row extends past panelWidth, set by populateButtons; it is negative
	 * when the row fits.
	 */
	public int scrollOffset;
	public HashMap<Boolean, PanelViews> panels;
	public boolean locked;
	public View selectedView;
	public int selectedId;
	public HashMap<Integer, ToolItem> idToItem;
	public HashMap<View, ToolItem> viewToItem;
	public HashMap<Boolean, HashMap<Integer, View>> viewsById;
	public int panelWidth;
	public TaggedWrapper transition;
	public EditActivity activity;
	public EditActivity context;
	public Handler handler;
	public EditActivity host;
	public ToolPanel currentTool;

	@Override
	public final void onClick(View view)
	{
		if (locked)
			return;

		ToolItem item = viewToItem.get(view);
		int id = item.id;
		ToolPanel panel = item.panel;

		boolean wasSelected = (id == selectedId);
		boolean hadSelection = false;

		if (selectedId != 0)
		{
			// An item was selected; deselect it first
			currentTool.clearState();
			// The tool's state is cleared just above because deselect nulls currentTool. Passing
			// wasSelected makes a second click on the same tool slide the panel out, while a
			// switch hides it at once.
			deselect(wasSelected);
			hadSelection = true;
		}

		if (wasSelected)
			return;

		// A new item was selected
		if (panel.isEmpty())
		{
			// A tool whose panel is empty is reset and cleared at once and never becomes the
			// selection.
			panel.reset();
			panel.clearState();
			return;
		}

		currentTool = panel;
		selectedId = item.id;
		selectedView = view;
		view.setSelected(true);
		currentTool.clearButtons();
		currentTool.viewItems.clear();
		// Option items are rebuilt for both orientations so either bar is ready after a rotation.
		currentTool.buildItems(false);
		currentTool.buildItems(true);

		transition.stopOptionsSlide();
		// RotateWidget never shows the options panel. Otherwise the panel slides in only when
		// nothing was selected before; on a switch, deselect has just hidden it without animation,
		// so it is shown again at once.
		if (currentTool instanceof RotateWidget)
		{
			// Do not show options panel
			panels.get(landscape).optionsPanel.setVisibility(View.GONE);
		}
		else if (!hadSelection)
		{
			transition.slideOptionsPanel(panels.get(landscape).optionsPanel, View.VISIBLE, currentTool.getItemMargin(), landscape);
		}
		else
		{
			panels.get(landscape).optionsPanel.setVisibility(View.VISIBLE);
		}
		currentTool.reset();
	}

	/**
	 * Inflates one button per tool into the given orientation's container and registers each in
	 * viewToItem, idToItem and viewsById. The layout width of the first button sets the spacing
	 * for all of them. Requires panels and viewsById to hold entries for forLandscape.
	 */
	public final void populateButtons(boolean forLandscape)
	{
		Resources resources;
		LayoutInflater inflater;
		LinearLayout container;
		int buttonWidth;
		int itemMargin;
		ToolItem toolItem;
		Drawable drawable;
		Button btn;

		resources = context.getResources();
		inflater = context.getLayoutInflater();
		container = panels.get(forLandscape).buttonContainer;

		int count = items.size();
		buttonWidth = 0;
		itemMargin = 0;

		for (int j = 0; j < count; j++)
		{
			toolItem = items.get(j);
			btn = (Button) inflater.inflate(R.layout.tool_button, container, false);
			btn.setOnClickListener(this);
			int drawableRes = toolItem.iconRes;
			int id = toolItem.id;
			drawable = androidx.core.content.res.ResourcesCompat.getDrawable(resources, drawableRes, null);
			btn.setBackground(drawable);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) btn.getLayoutParams();

			if (buttonWidth == 0)
			{
				buttonWidth = lp.width;
				itemMargin = computeMargin(panelWidth, buttonWidth, count);
				// Example: 8 buttons 100 px wide with margin 5 in a 720 px panel take (10 + 100) *
				// 8 = 880 px, so scrollOffset is 160.
				scrollOffset = ((itemMargin * 2) + buttonWidth) * count - panelWidth;
			}

			if (forLandscape)
			{
				lp.bottomMargin = itemMargin;
				lp.topMargin = itemMargin;
				// The side bar inserts at the top, so the list runs bottom-up in item order.
				container.addView(btn, 0); // add at top
			}
			else
			{
				lp.rightMargin = itemMargin;
				lp.leftMargin = itemMargin;
				container.addView(btn);
			}

			viewToItem.put(btn, toolItem);
			idToItem.put(id, toolItem);

			viewsById.get(forLandscape).put(id, btn);
		}
	}

	/**
	 * Only Configuration.ORIENTATION_LANDSCAPE selects the side bar; every other value gives the
	 * bottom bar.
	 */
	public final void setMode(int orientation)
	{
		landscape = (orientation == Configuration.ORIENTATION_LANDSCAPE);

		for (ToolItem item : items)
		{
			HashMap<Boolean, SeekBar> seekBars = item.panel.seekBars;
			if (seekBars.isEmpty())
				continue;
			// Carry the slider position over to the other orientation
			seekBars.get(landscape).setProgress(seekBars.get(!landscape).getProgress());
		}

		panels.get(!landscape).optionsPanel.setVisibility(View.GONE);

		if (selectedId != 0)
		{
			View optionsPanel = panels.get(landscape).optionsPanel;
			optionsPanel.setVisibility(currentTool instanceof RotateWidget ? View.GONE : View.VISIBLE);
			selectedView.setSelected(false);
			selectedView = viewsById.get(landscape).get(selectedId);
			selectedView.setSelected(true);

			if (currentTool.items.size() > 1)
			{
				int targetScroll = currentTool.currentItem != 0 ? currentTool.optionRowOverflow : currentTool.itemRowOverflow;
				animateScroll(targetScroll, true, landscape);

				HashMap<Boolean, PhotoGridAdapter> gridAdapters = currentTool.adapters;
				if (currentTool.isRecyclerMode() && gridAdapters.containsKey(Boolean.TRUE) && gridAdapters.containsKey(Boolean.FALSE))
				{
					// Copy the grid selection from the other orientation
					PhotoGridAdapter gridAdapter = gridAdapters.get(landscape);
					int position = gridAdapter.selectedPosition = gridAdapters.get(!landscape).selectedPosition;
					gridAdapter.notifyDataSetChanged();
					panels.get(landscape).recyclerView.scrollToPosition(position);
				}
			}
		}

		panels.get(!landscape).panelBar.setVisibility(View.GONE);
		panels.get(landscape).panelBar.setVisibility(View.VISIBLE);
		animateScroll(scrollOffset, false, landscape);
	}

	/**
	 * Reads the current scroll from the other orientation's view, then applies it 100 ms later so
	 * the target view can be laid out first. optionRow picks the option row (scrollViewB) over the
	 * tool row (scrollViewA). The side bar scrolls vertically, so the source view must be a
	 * ScrollView when going to the bottom bar and a HorizontalScrollView when going to the side
	 * bar.
	 */
	public final void animateScroll(int targetScroll, boolean optionRow, boolean toLandscape)
	{
		int fromScroll;
		PanelViews otherPanel = panels.get(!toLandscape);
		View scrollView = optionRow ? otherPanel.scrollViewB : otherPanel.scrollViewA;
		PanelViews targetPanel = panels.get(toLandscape);
		View targetScrollView = optionRow ? targetPanel.scrollViewB : targetPanel.scrollViewA;

		// Example: going to the bottom bar with targetScroll 160 while the side bar is scrolled to
		// 40 gives fromScroll 120; going to the side bar, fromScroll is just the horizontal
		// scroll.
		if (!toLandscape)
			fromScroll = targetScroll - ((ScrollView) scrollView).getScrollY();
		else
			fromScroll = ((HorizontalScrollView) scrollView).getScrollX();

		boolean sourceWidthKnown = scrollView.getWidth() != 0;
		boolean targetWidthKnown = targetScrollView.getWidth() != 0;

		if(!toLandscape && !sourceWidthKnown)
			fromScroll = 0;
		// A side bar with zero width has not been laid out, so it is hidden until ScrollRunnable
		// runs; that flag is passed along with both scroll values.
		if(toLandscape && !targetWidthKnown)
			targetScrollView.setVisibility(View.INVISIBLE);

		// Runs after delay
		handler.postDelayed(new ScrollRunnable(this, optionRow, toLandscape, fromScroll, targetScroll, targetWidthKnown, targetScrollView), 100L);
	}

	/**
	 * Closes the selected tool's options panel, sliding it out when selectionChanged is true and
	 * hiding it at once otherwise, then clears the selection. Does nothing when no tool is
	 * selected.
	 */
	public final void deselect(boolean selectionChanged)
	{
		if (selectedId == 0)
			return;

		transition.stopOptionsSlide();
		if (selectedView != null)
			selectedView.setSelected(false);
		View optionsPanel = panels.get(landscape).optionsPanel;
		if (optionsPanel.getVisibility() == View.VISIBLE)
		{
			if (selectionChanged)
			{
				transition.slideOptionsPanel(optionsPanel, View.GONE, currentTool.getItemMargin(), landscape);
			}
			else
			{
				optionsPanel.setVisibility(View.GONE);
			}
		}

		currentTool = null;
		selectedId = 0;
	}

	/**
	 * Steps back one level and reports whether anything was closed. An open option is finished
	 * first, leaving the tool selected; a second call then clears and deselects the tool. Returns
	 * false when no tool is selected.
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
	 * Picks the per-side button margin. When the buttons overflow the panel, the margin grows from
	 * 0 until the panel width modulo the padded button width lies between a third of a button and
	 * two thirds, capped at half a button. Otherwise it is a quarter button when the buttons fill
	 * under half the panel, else 0. Example: 8 buttons of 100 px in 720 px give remainders 20, 6,
	 * 96, 84 and 72, then stop at margin 5 with 60.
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
