/*
 * Base for an edit tool panel drawn twice: on a horizontal bottom bar (side false) and on a
 * vertical side bar (side true, rotated 270 degrees), kept in step by looping over sides.
 * buildItems fills the item row with tool buttons, or with a thumbnail grid for FxWidget panels. A
 * click opens an item through showItem, which shows a slider, an option row with title bar, or an
 * option bar, and finish closes it again. Subclasses supply the items and a committed and working
 * parameter snapshot through the abstract hooks. historyIndex and skipPush track the one Edit
 * history entry a session pushes, which clearState pops unless finish committed it.
 */
package com.pridatix.edit;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.TaggedWrapper;
import ui.ButtonStyler;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class ToolPanel implements View.OnClickListener, BitmapRenderer
{
    /**
     * Order of every per-side loop, bottom bar (false) first and then side bar (true); also the
     * keys of the per-side maps.
     */
    public static final ArrayList<Boolean> sides;

    static
    {
        sides = new ArrayList<>(2);
        sides.add(false);
        sides.add(true);
    }

    /**
     * Width of the item row's buttons and margins minus the panel width, positive when the row is
     * wider than the panel; only the button path of buildItems sets it.
     */
    public int itemRowOverflow = 0;
    /**
     * Same measure for the option row built in showItem; buildButtons resets it to 0 because its
     * bar uses fixed margins.
     */
    public int optionRowOverflow = 0;
    /**
     * Id of the open item, or 0 when none is open; onClick opens an item only while this is 0.
     */
    public int currentItem = 0;
    /**
     * Index returned by edit.push for this session's entry, or -1 while nothing has been pushed;
     * ColorAdjustPanel pushes on its first slider change.
     */
    public int historyIndex = -1;
    /**
     * True while an option of a mode 3 bar has its slider open in place of the bar.
     */
    public boolean optionSliderOpen = false;
    /**
     * Set when finish commits, so clearState keeps the pushed entry instead of popping it; reset
     * clears it again.
     */
    public boolean skipPush;
    /**
     * While true, onClick ignores the item buttons; showItem also passes it on to the activity's
     * setLocked.
     */
    public boolean locked;

    /**
     * Maps each item-row button to its item for onClick; it is cleared and refilled when an option
     * item closes.
     */
    public final HashMap<View, EditItem> viewItems = new HashMap<>();
    /**
     * Only buildItems fills this map, so showItem, finish and markSelected rely on buildItems
     * having run for the ids they look up.
     */
    public final HashMap<Integer, EditItem> itemsById = new HashMap<>();
    public final ArrayList<EditItem> items = new ArrayList<>();
    /**
     * One slider per side, filled by buildSeekBar and emptied by clearLabels.
     */
    public final HashMap<Boolean, SeekBar> seekBars = new HashMap<>(2);
    /**
     * Label and title TextViews, one per side, which setLabelText writes and clearLabels blanks.
     */
    public final ArrayList<TextView> labels = new ArrayList<>(2);
    /**
     * The three option lookups are filled together by showItem and buildButtons and emptied
     * together by clearButtons; buttonsBySide holds one map per side, keyed by option value.
     */
    public final HashMap<View, ToolOption> viewOptions = new HashMap<>();
    public final HashMap<Integer, ToolOption> optionsByValue = new HashMap<>();
    public final HashMap<Boolean, HashMap<Integer, View>> buttonsBySide = new HashMap<>(2);
    /**
     * Buttons and sliders of the open item's bar; clearLabels empties it each time an item opens
     * or closes.
     */
    public final ArrayList<View> trackedViews = new ArrayList<>();
    /**
     * One thumbnail adapter per side, created lazily by buildItems in recycler mode and dropped by
     * clearState.
     */
    public final HashMap<Boolean, PhotoGridAdapter> adapters = new HashMap<>(2);
    public final HashMap<Boolean, RecyclerView.LayoutManager> layoutManagers = new HashMap<>(2);
    /**
     * Thumbnail cache shared by both adapters; its target is used as an LruCache and is evicted
     * whenever the grid is rebuilt or the state is cleared.
     */
    public final TaggedWrapper bitmapCache = new TaggedWrapper(10);
    public final EditSeekListener seekListener;
    public final TouchListener touchListener = new TouchListener(0, this);
    public final ClickHandler clickListener = new ClickHandler(0, this);
    public final ToolSelector host;
    public final Edit edit;

    public ToolPanel(ToolSelector host)
    {
        seekListener = new EditSeekListener(this);
        this.host = host;
        buttonsBySide.put(false, new HashMap<Integer, View>());
        buttonsBySide.put(true, new HashMap<Integer, View>());
        layoutManagers.put(false, new LinearLayoutManager(host.context, LinearLayoutManager.HORIZONTAL, false));
        // The side bar's list is vertical with reversed layout, so item 0 sits at its bottom end.
        layoutManagers.put(true, new LinearLayoutManager(host.context, LinearLayoutManager.VERTICAL, true));
        edit = Edit.get(host.context);
        // buildTools runs inside this constructor, before any subclass field initializers, so it
        // may fill items, which is already initialized, but must not rely on subclass fields.
        buildTools();
    }

    /**
     * In ColorAdjustPanel, buildTools fills items, resetParams makes fresh committed params,
     * copyWorking copies committed into working when an item opens, commitWorking keeps working,
     * and applyEdit writes committed into the Edit.
     */
    public abstract void buildTools();
    public abstract void resetParams();
    public abstract void applyEdit();
    public abstract void copyWorking();
    public abstract void commitWorking();

    public int getTitleRes()
    {
        return 0;
    }

    /**
     * Option value marked selected when an option item opens; 0 or below skips the marking, and
     * any other value must be present in optionsByValue.
     */
    public int getDefaultIndex()
    {
        return 1;
    }

    /**
     * Recycler mode shows a thumbnail grid through PhotoGridAdapter instead of a button row; only
     * FxWidget and its subclasses use it.
     */
    public boolean isRecyclerMode()
    {
        return this instanceof FxWidget;
    }

    /**
     * Ends a session: in recycler mode it drops both adapters so buildItems makes new ones and
     * empties the thumbnail cache, then pops the pushed entry unless finish committed it.
     */
    public void clearState()
    {
        if (isRecyclerMode())
        {
            adapters.clear();
            ((LruCache) bitmapCache.target).evictAll();
        }
        if (historyIndex >= 0 && !skipPush)
        {
            // An entry that was never committed is popped, and the undo state is refreshed after
            // the pop.
            edit.pop();
            host.host.updateUndo();
        }
    }

    /**
     * Starts a new session: forgets any pushed entry, restores default params, picks the grid or
     * the scroll view on each side, and opens the item of a single-item panel at once.
     */
    public void reset()
    {
        historyIndex = -1;
        skipPush = false;
        resetParams();
        for (Boolean side : sides)
        {
            // Exactly one of the grid and the scroll view is shown on each side, chosen by mode.
            host.panels.get(side).recyclerView.setVisibility(toVisibility(isRecyclerMode()));
            host.panels.get(side).scrollViewB.setVisibility(toVisibility(!isRecyclerMode()));
        }
        // A panel with exactly one item skips the item row; this assumes that item's id is 1 and
        // that buildItems has already put it in itemsById.
        if (items.size() <= 1 && !isEmpty())
            showItem(1);
        int titleRes = getTitleRes();
        // A title resource of 0 means no title is shown.
        if (titleRes != 0)
        {
            EditActivity editActivity = host.activity;
            editActivity.showText(editActivity.getResources().getString(titleRes), false);
        }
    }

    public final boolean isEmpty()
    {
        return items.size() == 0;
    }

    @Override
    public void renderInto(Bitmap bitmap, int index)
    {
    }

    @Override
    public Bitmap getBitmap(int idx)
    {
        return null;
    }

    /**
     * Closes the open item. With commit, working becomes committed and the pushed entry is marked
     * to survive clearState. Without commit, a session that pushed writes committed back through
     * applyEdit, may clear both grids' selection and may refresh the host. Example: finishing
     * without commit after dragging ColorAdjustPanel's exposure puts the old committed exposure
     * back into the pushed entry.
     */
    public final void finish(int id, boolean commit, boolean resetSelection, boolean refresh)
    {
        // Drops the references to the closing bar's sliders, labels and views before the layout
        // changes.
        clearLabels();
        if (commit)
        {
            commitWorking();
            skipPush = true;
        }
        else if (historyIndex >= 0)
        {
            if (isRecyclerMode() && resetSelection)
            {
                PhotoGridAdapter bottomAdapter = adapters.get(false);
                bottomAdapter.selectedPosition = -1;
                bottomAdapter.notifyDataSetChanged();
                PhotoGridAdapter sideAdapter = adapters.get(true);
                sideAdapter.selectedPosition = -1;
                sideAdapter.notifyDataSetChanged();
            }
            // Only reached when an entry was pushed; with historyIndex at -1 there is nothing to
            // restore.
            applyEdit();
            if (refresh)
                host.host.refresh();
        }
        updateVisibility(itemsById.get(id), false);
        // A single-item panel has no item row to return to, so closing its item ends the whole
        // session and deselects the panel.
        if (items.size() <= 1 && !isEmpty())
        {
            clearState();
            host.deselect(false);
        }
        // Lets onClick open items again.
        currentItem = 0;
    }

    /**
     * Opens item id: drops the previous bar's references, builds the bar for the item's mode on
     * both sides, swaps visibility and snapshots the working params. The id must already be in
     * itemsById.
     */
    public void showItem(int id)
    {
        clearLabels();
        EditItem editItem = itemsById.get(id);
        // Set before anything is built, so markSelected below sees this item.
        currentItem = id;
        if (editItem.mode == EditItem.MODE_LEAF)
        {
            for (Boolean side : sides)
            {
                if (!isRecyclerMode())
                {
                    ViewGroup frameContainerB = host.panels.get(side).frameContainerB;
                    frameContainerB.removeAllViews();
                    FrameLayout frameLayout = (FrameLayout) getInflater().inflate(R.layout.label_frame, frameContainerB, false);
                    TextView textView = (TextView) frameLayout.findViewById(R.id.labelText);
                    // A label above 0 wins over text and is passed to setText as a string resource
                    // id.
                    if (editItem.label > 0)
                        textView.setText(editItem.label);
                    else if (editItem.text != null)
                        textView.setText(editItem.text);
                    // The side copy is rotated 270 degrees so it runs along the vertical bar.
                    frameLayout.setRotation(side ? 270f : 0f);
                    frameContainerB.addView(frameLayout);
                    labels.add(textView);
                }
                // Every panel gets a slider, but only button-row panels also get the text label.
                buildSeekBar(editItem, side);
            }
        }
        else if (editItem.mode == EditItem.MODE_OPTION)
        {
            // Drops option lookups left from an earlier item; the loop below refills them for both
            // sides.
            clearButtons();
            for (Boolean side : sides)
            {
                int panelWidth = host.panelWidth;
                ViewGroup buttonContainerB = host.panels.get(side).buttonContainerB;
                // This container held the item row; the option buttons replace it until
                // updateVisibility rebuilds the row on close.
                buttonContainerB.removeAllViews();
                int childCount = editItem.children.size();
                int buttonSize = Math.round(getResources().getDimension(R.dimen.tool_button_size));
                int margin = ToolSelector.computeMargin(panelWidth, buttonSize, childCount);
                // Example: 5 options of 48 px on a 300 px panel, if computeMargin returns 8, give
                // 5 × 64 − 300 = 20 px of overflow.
                optionRowOverflow = (buttonSize + margin * 2) * childCount - panelWidth;
                for (int i = 0; i < childCount; i++)
                {
                    ToolOption toolOption = editItem.children.get(i);
                    int icon = toolOption.icon;
                    int optionValue = toolOption.value;
                    // An icon of 0 or below falls back to the default tool drawable.
                    if (icon <= 0)
                        icon = R.drawable.tool_default;
                    Drawable drawable = ResourcesCompat.getDrawable(getResources(), icon, null);
                    View optionButton = getInflater().inflate(R.layout.tool_button, buttonContainerB, false);
                    optionButton.setBackground(drawable);
                    ButtonStyler.style(host.context, (Button) optionButton);
                    optionButton.setOnClickListener(clickListener);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) optionButton.getLayoutParams();
                    if (side)
                    {
                        layoutParams.topMargin = margin;
                        layoutParams.bottomMargin = margin;
                        // Inserting each button at index 0 reverses the option order on the side
                        // bar.
                        buttonContainerB.addView(optionButton, 0);
                    }
                    else
                    {
                        layoutParams.leftMargin = margin;
                        layoutParams.rightMargin = margin;
                        buttonContainerB.addView(optionButton);
                    }
                    optionButton.setLayoutParams(layoutParams);
                    viewOptions.put(optionButton, toolOption);
                    optionsByValue.put(optionValue, toolOption);
                    // Stored per side so markSelected can update both copies of the same option.
                    buttonsBySide.get(side).put(optionValue, optionButton);
                    trackedViews.add(optionButton);
                }
                ViewGroup frameContainerA = host.panels.get(side).frameContainerA;
                frameContainerA.removeAllViews();
                RelativeLayout relativeLayout = (RelativeLayout) getInflater().inflate(R.layout.title_bar, frameContainerA, false);
                relativeLayout.setRotation(side ? 270f : 0f);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) relativeLayout.getLayoutParams();
                layoutParams.width = panelWidth;
                relativeLayout.setLayoutParams(layoutParams);
                TextView textView = (TextView) relativeLayout.findViewById(R.id.titleText);
                Button okButton = (Button) relativeLayout.findViewById(R.id.btnH);
                Button cancelButton = (Button) relativeLayout.findViewById(R.id.btnV);
                // A 90 degree turn undoes the bar's 270, since 270 + 90 = 360, so the button
                // content stays upright.
                okButton.setRotation(side ? 90f : 0f);
                cancelButton.setRotation(side ? 90f : 0f);
                okButton.setOnClickListener(clickListener);
                cancelButton.setOnClickListener(clickListener);
                frameContainerA.addView(relativeLayout);
                labels.add(textView);
                trackedViews.add(okButton);
                trackedViews.add(cancelButton);
            }
            // Marks the default option on both sides and shows its label in every title bar.
            int defaultIndex = getDefaultIndex();
            if (defaultIndex > 0)
            {
                markSelected(defaultIndex);
                setLabelText(optionsByValue.get(defaultIndex).label);
            }
        }
        else if (editItem.mode == EditItem.MODE_SLIDER)
        {
            // Here the options go into an option bar in frameContainerA, so the item row in
            // buttonContainerB is hidden but not removed and needs no rebuild on close.
            clearButtons();
            for (Boolean side : sides)
                buildButtons(editItem, side);
        }
        updateVisibility(editItem, true);
        // Taken after the bar is built, which read committed through toProgress, so working starts
        // equal to what the sliders show.
        copyWorking();
        host.activity.setLocked(locked);
    }

    /**
     * Writes the same text into each label, one per side.
     */
    public final void setLabelText(int labelRes)
    {
        Resources resources = host.context.getResources();
        for (TextView label : labels)
            label.setText(resources.getText(labelRes));
    }

    /**
     * Also drops the sliders and tracked views, which all belong to the bar being replaced; the
     * label views stay in the layout with empty text.
     */
    public final void clearLabels()
    {
        seekBars.clear();
        for (TextView label : labels)
            label.setText("");
        labels.clear();
        trackedViews.clear();
    }

    /**
     * Empties the option lookups of both sides but leaves the button views in their containers.
     */
    public final void clearButtons()
    {
        viewOptions.clear();
        optionsByValue.clear();
        for (Boolean side : sides)
            buttonsBySide.get(side).clear();
    }

    /**
     * Selects the button whose value matches and deselects the rest, on both sides. Does nothing
     * unless the open item is an option item, and each child needs a button on both sides, as
     * showItem builds them.
     */
    public final void markSelected(int value)
    {
        EditItem editItem = itemsById.get(currentItem);
        if (editItem != null && editItem.mode == EditItem.MODE_OPTION)
        {
            for (ToolOption toolOption : editItem.children)
            {
                int optionValue = toolOption.value;
                buttonsBySide.get(false).get(optionValue).setSelected(optionValue == value);
                buttonsBySide.get(true).get(optionValue).setSelected(optionValue == value);
            }
        }
    }

    /**
     * An option slider of a mode 3 bar closes: keep is true for OK, false for Cancel.
     */
    public void onOptionSliderClosed(boolean keep)
    {
    }

    /**
     * Switches each side between its item row and the open item. Opening shows frameContainerA and
     * hides the row containers, except that buttonContainerB stays for option items whose buttons
     * live there. The label frame is shown only when opening a non-option item outside
     * RotateWidget. Closing hides both frames and shows both row containers.
     */
    public final void updateVisibility(EditItem editItem, boolean visible)
    {
        boolean isButtons = (editItem.mode == EditItem.MODE_OPTION);
        // an open multi-option item keeps its option row in place of the item row
        boolean keepButtons = visible && isButtons;
        boolean showLabel = !keepButtons && !(this instanceof RotateWidget) && visible;

        // An option item replaced the item buttons in buttonContainerB, so closing one clears the
        // option and item lookups and rebuilds the item row on both sides.
        boolean afterReset = !visible && isButtons;
        if (afterReset)
        {
            clearButtons();
            viewItems.clear();
            buildItems(false);
            buildItems(true);
        }

        for (Boolean side : sides)
        {
            host.panels.get(side).frameContainerB.setVisibility(toVisibility(showLabel));
            host.panels.get(side).frameContainerA.setVisibility(toVisibility(visible));
            host.panels.get(side).buttonContainer.setVisibility(toVisibility(!visible));
            host.panels.get(side).buttonContainerB.setVisibility(toVisibility(!visible || keepButtons));
        }
        // The side bar's tool column, gone since a turn, could not take that turn's scroll: it
        // takes it now that it comes back.
        if (!visible && host.landscape && host.panels.get(true).buttonContainer.getHeight() == 0)
            host.animateScroll(host.scrollOffset, false, true);
    }

    /**
     * RotateWidget uses no margin, grid panels use the grid item size, and button panels use the
     * item margin dimension.
     */
    public final int getItemMargin()
    {
        if (this instanceof RotateWidget)
            return 0;
        else if (isRecyclerMode())
            return Math.round(getResources().getDimension(R.dimen.grid_item_size));
        else
            return Math.round(getResources().getDimension(R.dimen.item_margin));
    }

    public void onIndexChanged(int value)
    {
    }

    /**
     * Maps an item's value onto the 0 to 10000 slider scale; the base returns 0 for every item.
     */
    public int toProgress(int id)
    {
        return 0;
    }

    /**
     * Receives slider progress from 0 to 10000 for an item; the base ignores it.
     */
    public void onSliderChanged(int id, int value)
    {
    }

    public void onItemChanged(int value)
    {
    }

    /**
     * Only the item-row buttons use this listener, while bar controls use clickListener. A click
     * is ignored while locked or while another item is open.
     */
    @Override
    public final void onClick(View view)
    {
        if (!locked)
        {
            EditItem editItem = viewItems.get(view);
            if (currentItem == 0)
                showItem(editItem.id);
        }
    }

    /**
     * Builds an option bar for one side in frameContainerA, with two bar buttons after the
     * options. Unlike the option mode in showItem, buttons use a fixed margin and are appended in
     * the same order on both sides, because the whole bar is rotated.
     */
    public final void buildButtons(EditItem editItem, boolean side)
    {
        // A freshly built bar has no option slider open and no overflow to scroll.
        optionSliderOpen = false;
        optionRowOverflow = 0;
        ViewGroup frameContainerA = host.panels.get(side).frameContainerA;
        frameContainerA.removeAllViews();
        RelativeLayout relativeLayout = (RelativeLayout) getInflater().inflate(R.layout.option_bar, frameContainerA, false);
        relativeLayout.setRotation(side ? 270f : 0f);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) relativeLayout.getLayoutParams();
        layoutParams.width = host.panelWidth;
        relativeLayout.setLayoutParams(layoutParams);
        LinearLayout linearLayout = (LinearLayout) relativeLayout.findViewById(R.id.optionRow);
        for (int i = 0, size = editItem.children.size(); i < size; i++)
        {
            ToolOption toolOption = editItem.children.get(i);
            int icon = toolOption.icon;
            int optionValue = toolOption.value;
            if (icon <= 0)
                icon = R.drawable.tool_default;
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), icon, null);
            View optionButton = getInflater().inflate(R.layout.tool_button, linearLayout, false);
            optionButton.setBackground(drawable);
            ButtonStyler.style(host.context, (Button) optionButton);
            optionButton.setRotation(side ? 90f : 0f);
            optionButton.setOnClickListener(clickListener);
            LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) optionButton.getLayoutParams();
            int margin = Math.round(getResources().getDimension(R.dimen.bar_button_margin));
            if (side)
            {
                buttonParams.topMargin = margin;
                buttonParams.bottomMargin = margin;
            }
            else
            {
                buttonParams.leftMargin = margin;
                buttonParams.rightMargin = margin;
            }
            optionButton.setLayoutParams(buttonParams);
            linearLayout.addView(optionButton);
            viewOptions.put(optionButton, toolOption);
            optionsByValue.put(optionValue, toolOption);
            buttonsBySide.get(side).put(optionValue, optionButton);
            trackedViews.add(optionButton);
        }
        Button okButton = (Button) relativeLayout.findViewById(R.id.btnH);
        Button cancelButton = (Button) relativeLayout.findViewById(R.id.btnV);
        okButton.setRotation(side ? 90f : 0f);
        cancelButton.setRotation(side ? 90f : 0f);
        okButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        frameContainerA.addView(relativeLayout);
        trackedViews.add(okButton);
        trackedViews.add(cancelButton);
    }

    /**
     * Builds one side's slider bar, tinted with the item's color and positioned from toProgress,
     * followed by two bar buttons.
     */
    public final void buildSeekBar(EditItem editItem, boolean side)
    {
        ViewGroup frameContainerA = host.panels.get(side).frameContainerA;
        frameContainerA.removeAllViews();
        RelativeLayout relativeLayout = (RelativeLayout) getInflater().inflate(R.layout.slider_bar, frameContainerA, false);
        relativeLayout.setRotation(side ? 270f : 0f);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) relativeLayout.getLayoutParams();
        layoutParams.width = host.panelWidth;
        relativeLayout.setLayoutParams(layoutParams);
        SeekBar seekBar = (SeekBar) relativeLayout.findViewById(R.id.seekBar);
        // The 10000 steps match the scale that toProgress returns and that onSliderChanged divides
        // by.
        seekBar.setMax(10000);
        Resources resources = getResources();
        int color = editItem.color;
        // A color of 0 falls back to a default colour resource.
        if (color == 0)
            color = R.color.slider_default;
        int tint = ResourcesCompat.getColor(resources, color, null);
        Drawable thumb = seekBar.getThumb();
        // mutate keeps the tint from spreading to other drawables that share the same state.
        DrawableCompat.setTint(thumb.mutate(), tint);
        seekBar.setThumb(thumb);
        Drawable progressDrawable = seekBar.getProgressDrawable();
        DrawableCompat.setTint(progressDrawable.mutate(), tint);
        seekBar.setProgressDrawable(progressDrawable);
        // Set before the listener is attached below, so the initial position is not reported as a
        // change.
        seekBar.setProgress(toProgress(editItem.id));
        Button okButton = (Button) relativeLayout.findViewById(R.id.btnH);
        Button cancelButton = (Button) relativeLayout.findViewById(R.id.btnV);
        okButton.setRotation(side ? 90f : 0f);
        cancelButton.setRotation(side ? 90f : 0f);
        okButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        seekBar.setOnSeekBarChangeListener(seekListener);
        seekBar.setOnTouchListener(touchListener);
        frameContainerA.addView(relativeLayout);
        seekBars.put(side, seekBar);
        trackedViews.add(seekBar);
        trackedViews.add(okButton);
        trackedViews.add(cancelButton);
    }


    public final LayoutInflater getInflater()
    {
        return host.context.getLayoutInflater();
    }

    public final Resources getResources()
    {
        return host.context.getResources();
    }

    /**
     * Hidden views use GONE, so they take no layout space.
     */
    public static int toVisibility(boolean value)
    {
        return value ? View.VISIBLE : View.GONE;
    }

    /**
     * Fills one side's item row, as a thumbnail grid in recycler mode or else as tool buttons in
     * buttonContainerB; a panel with no items is left unchanged.
     */
    public final void buildItems(boolean side)
    {
        if (isEmpty())
            return;
        if (isRecyclerMode())
        {
            int size = items.size();
            int margin = ToolSelector.computeMargin(host.panelWidth, Math.round(getResources().getDimension(R.dimen.grid_item_size)), size);
            // Spacing goes on the axis the list scrolls: top and bottom for the vertical side bar,
            // left and right for the bottom bar.
            if (side)
                host.itemDecorations.get(Boolean.TRUE).offsets = new Rect(0, margin, 0, margin);
            else
                host.itemDecorations.get(Boolean.FALSE).offsets = new Rect(margin, 0, margin, 0);
            for (int i = 0; i < size; i++)
            {
                EditItem editItem = items.get(i);
                itemsById.put(editItem.id, editItem);
            }
            RecyclerView recyclerView = host.panels.get(side).recyclerView;
            ((LruCache) bitmapCache.target).evictAll();
            // Each side's adapter is made once and kept until clearState drops it.
            if (!adapters.containsKey(side))
            {
                PhotoGridAdapter adapter = new PhotoGridAdapter();
                adapter.itemCount = 0;
                adapter.selectedPosition = -1;
                int thumbSize = Math.round(host.context.getResources().getDimension(R.dimen.grid_thumb_size));
                adapter.thumbnailSize = thumbSize;
                // dark gray placeholder shown until a thumbnail is rendered
                adapter.placeholderBitmap = Bitmap.createBitmap(thumbSize, thumbSize, Bitmap.Config.ARGB_8888);
                adapter.placeholderBitmap.eraseColor(Color.DKGRAY);
                adapter.panel = this;
                adapter.bitmapCache = bitmapCache;
                adapters.put(side, adapter);
            }
            recyclerView.setLayoutManager(layoutManagers.get(side));
            recyclerView.setAdapter(adapters.get(side));
            PhotoGridAdapter adapter = adapters.get(side);
            // The adapter works by position, so only the item count is handed over, and the grid
            // is reloaded.
            adapter.itemCount = size;
            adapter.notifyDataSetChanged();
            return;
        }
        ViewGroup buttonContainerB = host.panels.get(side).buttonContainerB;
        buttonContainerB.removeAllViews();
        int panelWidth = host.panelWidth;
        int childCount = items.size();
        int buttonSize = Math.round(getResources().getDimension(R.dimen.tool_button_size));
        int margin = ToolSelector.computeMargin(panelWidth, buttonSize, childCount);
        // Same overflow formula as the option row in showItem, using the count of all items.
        itemRowOverflow = (buttonSize + margin * 2) * childCount - panelWidth;
        for (int i = 0; i < childCount; i++)
        {
            EditItem editItem = items.get(i);
            Resources resources = getResources();
            int icon = editItem.icon;
            if (icon <= 0)
                icon = R.drawable.tool_default;
            Drawable drawable = ResourcesCompat.getDrawable(resources, icon, null);
            View itemButton = getInflater().inflate(R.layout.tool_button, buttonContainerB, false);
            itemButton.setBackground(drawable);
            itemButton.setEnabled(true);
            itemButton.setOnClickListener(this);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemButton.getLayoutParams();
            if (side)
            {
                layoutParams.topMargin = margin;
                layoutParams.bottomMargin = margin;
                // Inserting at index 0 reverses the item order on the side bar, as with the option
                // row.
                buttonContainerB.addView(itemButton, 0);
            }
            else
            {
                layoutParams.leftMargin = margin;
                layoutParams.rightMargin = margin;
                buttonContainerB.addView(itemButton);
            }
            itemButton.setLayoutParams(layoutParams);
            viewItems.put(itemButton, editItem);
            itemsById.put(editItem.id, editItem);
        }
    }

    /**
     * t = 0 gives a and t = 1 gives b, for example lerp(0.25, -1, 1) = -0.5; t outside 0 to 1
     * extrapolates.
     */
    public static float lerp(float t, float a, float b)
    {
        return (t * (b - a)) + a;
    }

    public static float inverseLerp(float t, float a, float b)
    {
        // Inverse of lerp, for example inverseLerp(-0.5, -1, 1) = 0.25; a equal to b divides by
        // zero and yields an infinite or NaN float, without throwing.
        return (t - a) / (b - a);
    }
}
