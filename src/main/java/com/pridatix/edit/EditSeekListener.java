package com.pridatix.edit;

import android.widget.SeekBar;

public final class EditSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ToolPanel editor;
    public EditSeekListener(ToolPanel editor) {
        this.editor = editor;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags apply. Programmatic progress changes are ignored, so they neither change
        // the item value nor trigger a refresh.
        if (!fromUser) {
            return;
        } else {
            this.editor.onSliderChanged(this.editor.currentItem, progress);
            this.editor.host.host.refresh();
            return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}
}
