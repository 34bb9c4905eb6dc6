/*
 * Tool panel that exposes four HDR parameters as sliders. It keeps two HdrSettings: hdrValues
 * holds the committed values and hdrDraft the copy being edited, made by copyWorking and adopted
 * by commitWorking. Slider progress runs on a 0 to 10000 scale that maps straight to a 0 to 1
 * value. A historyIndex below zero means this tool has no edit-history entry yet. The first change
 * pushes one under "hdr", and later changes replace it with set.
 */
package com.pridatix.edit;

public final class HdrFilter extends ToolPanel {

    public HdrSettings hdrValues;
    public HdrSettings hdrDraft;

    public HdrFilter(ToolSelector host) {
        super(host);
    }

    @Override
    public final int getTitleRes() {
        return R.string.f_l_hdr;
    }

    @Override
    public final void resetParams() {
        hdrValues = new HdrSettings();
    }

    @Override
    public final void buildTools() {
        // Ids must match the cases in onSliderChanged and toProgress. List order only sets display order.
        items.add(new EditItem(2, R.drawable.b_mac, R.string.l_hdr_mac));
        items.add(new EditItem(1, R.drawable.b_dynamic, R.string.l_hdr_dynamic));
        items.add(new EditItem(3, R.drawable.b_input, R.string.l_hdr_input));
        items.add(new EditItem(4, R.drawable.b_scale, R.string.l_hdr_scale));
    }

    @Override
    public final void onSliderChanged(int id, int progress) {
        final float factor = 10000f;
        // Example: progress 2500 becomes 0.25 in whichever field the id selects. An unknown id
        // changes no field, but the draft is still sent to edit.
        float v = progress / factor;
        switch (id) {
            case 2: {
                hdrDraft.mac = v;
                break;
            }
            case 1: {
                hdrDraft.mic = v;
                break;
            }
            case 3: {
                hdrDraft.top = v;
                break;
            }
            case 4: {
                hdrDraft.stdev = v;
                break;
            }
        }
        if (historyIndex < 0) {
            historyIndex = edit.push("hdr", hdrDraft);
        } else {
            edit.set(hdrDraft);
        }
    }

    @Override
    public final int toProgress(int id) {
        final int factor = 10000;
        float value = 0;
        switch (id) {
            case 2: {
                value = hdrValues.mac;
                break;
            }
            case 1: {
                value = hdrValues.mic;
                break;
            }
            case 3: {
                value = hdrValues.top;
                break;
            }
            case 4: {
                value = hdrValues.stdev;
                break;
            }
        }
        // The cast truncates toward zero. The default top of 0.2 gives progress 2000, and a value
        // above 1 gives progress above 10000.
        return (int)(factor * value);
    }

    @Override
    public final void reset() {
        super.reset();
        // Unlike showItem, reset pushes unconditionally, adding a fresh entry even when one
        // exists.
        historyIndex = edit.push("hdr", hdrValues);
        skipPush = true;
        host.host.updateUndo();
    }

    @Override
    public final void applyEdit() {
        edit.set(hdrValues);
    }

    @Override
    public final void copyWorking() {
        hdrDraft = new HdrSettings(hdrValues);
    }

    @Override
    public final void commitWorking() {
        hdrValues = hdrDraft;
    }

    @Override
    public final void showItem(int id) {
        super.showItem(id);
        // Opening an item before any change creates the history entry from the committed values,
        // so the first drag takes the set branch in onSliderChanged.
        if (historyIndex < 0) {
            historyIndex = edit.push("hdr", hdrValues);
            skipPush = true;
            host.host.updateUndo();
        }
    }

}
