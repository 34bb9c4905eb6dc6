/*
 * Tool panel for unsharp masking, with one slider, id 1, that sets the draft's strength val
 * between the bounds 0 and 2. The slider always replaces the current edit with set. Only reset
 * pushes a new "usm" history entry, built from the committed values. The draft and committed
 * copies move through copyWorking and commitWorking.
 */
package com.pridatix.edit;

public final class SharpenFilter extends ToolPanel {

    public SharpenSettings sharpenValues;
    public SharpenSettings sharpenDraft;

    public SharpenFilter(ToolSelector host) {
        super(host);
    }

    @Override
    public final void resetParams() {
        sharpenValues = new SharpenSettings();
    }

    @Override
    public final void buildTools() {
        items.add(new EditItem(1, 0, R.string.l_usm_value));
    }

    @Override
    public final void onSliderChanged(int id, int progress) {
        final float factor = 10000f;
        float u = progress / factor;
        float v = 0;
        switch (id) {
            case 1: v = lerp(u, 0.0f, 2.0f); sharpenDraft.val = v; break;
        }
        edit.set(sharpenDraft);
    }

    @Override
    public final int toProgress(int id) {
        final int factor = 10000;
        float v = 0;
        switch (id) {
            // Any id other than 1 maps to progress 0.
            case 1: v = inverseLerp(sharpenValues.val, 0.0f, 2.0f); break;
        }
        return (int)(factor * v);
    }

    @Override
    public final void reset() {
        super.reset();
        // reset always adds a history entry, even when one was pushed before.
        historyIndex = edit.push("usm", sharpenValues);
        skipPush = true;
        host.host.updateUndo();
    }

    @Override
    public final void applyEdit() {
        edit.set(sharpenValues);
    }

    @Override
    public final void copyWorking() {
        sharpenDraft = new SharpenSettings(sharpenValues);
    }

    @Override
    public final void commitWorking() {
        sharpenValues = sharpenDraft;
    }

}
