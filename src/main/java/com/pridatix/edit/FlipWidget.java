/*
 * Flip tool offering one option group of three choices: toggle, horizontal and vertical. It keeps
 * committed and working FlipArgs; the first choice pushes a "flip" history entry and keeps its
 * index, while later choices only update it through edit.set.
 */
package com.pridatix.edit;

import java.util.ArrayList;

public final class FlipWidget extends ToolPanel {
    public FlipArgs committed, working;

    public FlipWidget(ToolSelector host) {
        super(host);
    }

    @Override
    public final int getTitleRes() {
        return R.string.flip;
    }

    @Override
    public final void buildTools() {
        ArrayList<ToolOption> options = new ArrayList<>();
        options.add(new ToolOption(1, R.drawable.flip_undetermined, R.string.toggle));
        options.add(new ToolOption(2, R.drawable.flip_horiz, R.string.horizontal));
        options.add(new ToolOption(3, R.drawable.flip_vert, R.string.vertical));

        EditItem group = new EditItem(options);
        items.add(group);
    }

    @Override
    public final void applyEdit() {
        edit.set(committed);
    }

    @Override
    public final void resetParams() {
        committed = new FlipArgs();
    }

    @Override
    public final void copyWorking() {
        working = new FlipArgs(committed);
    }

    @Override
    public final void commitWorking() {
        committed = working;
    }

    @Override
    public final void onItemChanged(int itemId) {
        // Option ids 1 to 3 become directions 0 to 2, so horizontal, id 2, stores dir 1.
        working.dir = itemId - 1;
        if (historyIndex < 0)
            historyIndex = edit.push("flip", working);
        else
            edit.set(working);
    }

    @Override
    public final int getDefaultIndex() {
        // The first option is preselected regardless of the committed direction.
        return 1;
    }

}
