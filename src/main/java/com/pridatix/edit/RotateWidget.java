/*
 * Free rotation tool with one slider. reset and clearState each switch the edit's view style and
 * then request a render. Slider moves only update the preview with working.rot, and nothing
 * reaches history until commitWorking pushes a "freeRot" entry holding working.
 */
package com.pridatix.edit;

public final class RotateWidget extends ToolPanel {
    public RotateArgs committed, working;

    public RotateWidget(ToolSelector host) {
        super(host);
    }

    @Override
    public final int getTitleRes() {
        return R.string.rotate;
    }

    @Override
    public final void buildTools() {
        items.add(new EditItem(1, 0, 0));
    }

    @Override
    public final void applyEdit() {
    }

    @Override
    public final void resetParams() {
        committed = new RotateArgs();
    }

    @Override
    public final void copyWorking() {
        working = new RotateArgs(committed);
    }

    @Override
    public final void commitWorking() {
        // Each call pushes a new entry and stores its index.
        historyIndex = edit.push("freeRot", working);
    }

    @Override
    public final void reset() {
        super.reset();
        // The rotation preview view style; clearState switches back to the normal one.
        edit.setView(Edit.VIEW_STYLE_ROT, 0);  // reset rotation preview
        host.host.requestRender();
    }

    @Override
    public final void clearState() {
        super.clearState();
        edit.setView(Edit.VIEW_STYLE_NORMAL, 0);
        host.host.requestRender();
    }

    @Override
    public final int toProgress(int sliderId) {
        float angle = 0;
        switch (sliderId) {
            case 1: angle = inverseLerp(committed.rot, -20f, +20f); break;
        }
        return (int) (10000 * angle);
    }

    @Override
    public final void onSliderChanged(int sliderId, int progress) {
        float val = progress / 10000f;
        switch (sliderId) {
            // The lerp result is negated before it is stored, so working.rot has the opposite sign
            // of the slider's mapped value.
            case 1: working.rot = -lerp(val, -20f, +20f); break;
        }
        edit.setView(Edit.VIEW_STYLE_ROT, working.rot);  // update rotation preview
    }

}
