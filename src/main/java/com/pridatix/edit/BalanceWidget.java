/*
 * Colour balance tool with three sliders, ids 1 to 3, tied to the r, g and b fields of BrushParams
 * over a 0 to 2 range. resetParams creates fresh committed parameters, copyWorking clones them
 * into working, slider moves edit working, commitWorking adopts working as committed, and
 * applyEdit hands committed to edit.
 */
package com.pridatix.edit;

public final class BalanceWidget extends ToolPanel {
    public BrushParams committed, working;

    public BalanceWidget(ToolSelector host) {
        super(host);
    }

    @Override
    public final int getTitleRes() {
        return R.string.balance;
    }

    @Override
    public final void buildTools() {
        items.add(new EditItem(1, R.drawable.icon_red, R.string.red, R.color.icon_r));
        items.add(new EditItem(2, R.drawable.icon_green, R.string.green, R.color.icon_g));
        items.add(new EditItem(3, R.drawable.icon_blue, R.string.blue, R.color.icon_b));
    }

    @Override
    public final void applyEdit() {
        edit.set(committed);
    }

    @Override
    public final void resetParams() {
        committed = new BrushParams();
    }

    @Override
    public final void copyWorking() {
        working = new BrushParams(committed);
    }

    @Override
    public final void commitWorking() {
        committed = working;
    }

    @Override
    public final int toProgress(int sliderId) {
        // The slider position is read from committed; an id other than 1 to 3 leaves param at 0
        // and yields progress 0.
        float param = 0f;
        switch (sliderId) {
            case 1: param = inverseLerp(committed.r, 0f, 2f); break;
            case 2: param = inverseLerp(committed.g, 0f, 2f); break;
            case 3: param = inverseLerp(committed.b, 0f, 2f); break;
        }
        return (int) (10000 * param);
    }

    @Override
    public final void onSliderChanged(int sliderId, int progress) {
        // Progress uses a 0 to 10000 scale, so 5000 becomes 0.5f before lerp maps it into the 0 to
        // 2 range.
        float val = progress / 10000f;
        switch (sliderId) {
            case 1: working.r = lerp(val, 0f, 2f); break;
            case 2: working.g = lerp(val, 0f, 2f); break;
            case 3: working.b = lerp(val, 0f, 2f); break;
        }
        // The first change pushes a "balance" history entry and keeps its index; while
        // historyIndex stays set, later changes go through edit.set and add no entry. working must
        // already exist, or this throws.
        if (historyIndex < 0)
            historyIndex = edit.push("balance", working);
        else
            edit.set(working);
    }

}
