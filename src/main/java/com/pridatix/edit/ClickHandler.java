/*
 * One click listener serves five kinds of target, chosen by kind. Kind 0 drives the edit tool
 * panel, 1 sends message 1 through a holder's Handler, 2 sets M to 2 and finishes r, 3 calls a()
 * on its target, and any other kind collapses a Toolbar's action view. For kind 0, the current
 * item's mode and the panel's optionSliderOpen flag pick the branch. An option click applies the
 * option at once for option items, or swaps the buttons for two seek bars for slider items. btnH
 * and btnV either finish the item or bring the buttons back from the seek bars.
 */
package com.pridatix.edit;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import java.util.HashMap;

public final class ClickHandler implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {

            case 0: {
                ToolPanel toolPanel = (ToolPanel) this.target;
                HashMap<Integer, EditItem> itemsById = toolPanel.itemsById;
                ToolSelector toolSelector = toolPanel.host;
                // A locked panel ignores every click.
                if (toolPanel.locked) {
                    return;
                } else {
                    int id = view.getId();
                    if (id != R.id.btnH && id != R.id.btnV) {
                        ToolOption option = toolPanel.viewOptions.get(view);
                        // Every view other than btnH and btnV must be registered in viewOptions.
                        // An unknown view throws.
                        if (option == null) {
                            throw new RuntimeException("Undefined sub item");
                        }
                        int optionValue = option.value;
                        int nameResId = option.label;
                        // An item must exist for currentItem, or reading its mode throws
                        // NullPointerException.
                        EditItem editItem = itemsById.get(toolPanel.currentItem);
                        if (editItem.mode == EditItem.MODE_OPTION) {
                            toolPanel.markSelected(optionValue);
                            toolPanel.onItemChanged(optionValue);
                            toolPanel.setLabelText(nameResId);
                            toolSelector.host.refresh();
                            return;
                        } else if (editItem.mode != EditItem.MODE_SLIDER || toolPanel.optionSliderOpen) {
                            return;
                        } else {
                            toolPanel.onIndexChanged(optionValue);
                            // A label of 0 or less shows no text.
                            if (nameResId > 0) {
                                EditActivity editActivity = toolSelector.activity;
                                editActivity.showText(editActivity.getResources().getString(nameResId), false);
                            }
                            toolPanel.clearLabels();
                            toolPanel.clearButtons();
                            // Seek bars are built for false and then true. optionSliderOpen is set
                            // after that, so the next btnH or btnV click rebuilds the buttons
                            // instead.
                            toolPanel.buildSeekBar(editItem, false);
                            toolPanel.buildSeekBar(editItem, true);
                            toolPanel.optionSliderOpen = true;
                            return;
                        }
                    } else if (toolPanel.currentItem == 0) {
                        return;
                    } else {
                        EditItem editItem = itemsById.get(toolPanel.currentItem);
                        if (editItem.mode != EditItem.MODE_SLIDER || !toolPanel.optionSliderOpen) {
                            // btnH passes true as ok and btnV passes false. In recycler mode btnH
                            // also clears the panel state and deselects the tool.
                            boolean ok = id == R.id.btnH;
                            toolPanel.finish(toolPanel.currentItem, ok, true, true);
                            if (ok && toolPanel.isRecyclerMode()) {
                                toolPanel.clearState();
                                toolSelector.deselect(false);
                            }
                            return;
                        }
                        // An open option slider goes back to its buttons, and clearing
                        // optionSliderOpen lets option clicks work again.
                        toolPanel.onOptionSliderClosed(id == R.id.btnH);
                        toolPanel.clearLabels();
                        toolPanel.clearButtons();
                        toolPanel.buildButtons(editItem, false);
                        toolPanel.buildButtons(editItem, true);
                        toolPanel.optionSliderOpen = false;
                        return;
                    }
                }
            }

            case 1: {
                f.d messageHolder = (f.d) this.target;
                Handler handler = messageHolder.v;
                // The message has what 1 and messageHolder.b as obj, and is sent to that handler.
                Message message = handler.obtainMessage(1, messageHolder.b);
                message.sendToTarget();
                return;
            }

            case 2: {
                h1.c_2 exitController = (h1.c_2) this.target;
                exitController.M = 2;
                exitController.r.finish();
                return;
            }

            case 3: {
                ((h.a_2) this.target).a();
                return;
            }

            default: {
                Toolbar toolbar = (Toolbar) this.target;
                toolbar.collapseActionView();
                return;
            }
        }
    }
}
