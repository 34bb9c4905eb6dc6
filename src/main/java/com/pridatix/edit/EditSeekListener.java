/*
 * Forwards seek bar moves made by the user to the tool panel for its current item, then calls
 * refresh on the panel host's host. Changes set in code (fromUser false) are ignored, so setting
 * progress in code does not repeat the edit.
 */
package com.pridatix.edit;

import android.widget.SeekBar;

public final class EditSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ToolPanel panel;
    public EditSeekListener(ToolPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        } else {
            panel.onSliderChanged(panel.currentItem, progress);
            panel.host.host.refresh();
            return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}
}
