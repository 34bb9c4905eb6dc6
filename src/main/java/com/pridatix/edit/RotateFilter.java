/*
 * Tool panel offering four fixed rotations as one option group. Option ids 1 to 4 index ROTATIONS
 * to give degrees, which are set on the draft copy. The first pick pushes a "quickRot" history
 * entry, and later picks replace it. copyWorking and commitWorking move values between the draft
 * and the committed settings.
 */
package com.pridatix.edit;

import java.util.ArrayList;

public final class RotateFilter extends ToolPanel {
    /**
     * Indexed by option id: 1 gives 0, 2 gives 270, 3 gives 90 and 4 gives 180. Index 0 is not
     * reached by the ids built below.
     */
    public static final int[] ROTATIONS = {0, 0, 270, 90, 180};

    public RotateSettings rotValues;
    public RotateSettings rotDraft;

    public RotateFilter(ToolSelector host) {
        super(host);
    }

    @Override
    public final int getTitleRes() {
        return R.string.f_l_rotate;
    }

    @Override
    public final void resetParams() {
        rotValues = new RotateSettings();
    }

    @Override
    public final void buildTools() {
        ArrayList<ToolOption> options = new ArrayList<>();
        options.add(new ToolOption(1, R.drawable.b_rot0, R.string.l_rot_0));
        options.add(new ToolOption(2, R.drawable.b_rot270, R.string.l_rot_270));
        options.add(new ToolOption(3, R.drawable.b_rot90, R.string.l_rot_90));
        options.add(new ToolOption(4, R.drawable.b_rot180, R.string.l_rot_180));
        items.add(new EditItem(options));
    }

    @Override
    public final int getDefaultIndex() {
        return 1;
    }

    @Override
    public final void onItemChanged(int id) {
        rotDraft.rot = ROTATIONS[id];
        if (historyIndex < 0) {
            historyIndex = edit.push("quickRot", rotDraft);
        } else {
            edit.set(rotDraft);
        }
    }

    @Override
    public final void applyEdit() {
        edit.set(rotValues);
    }

    @Override
    public final void copyWorking() {
        rotDraft = new RotateSettings(rotValues);
    }

    @Override
    public final void commitWorking() {
        rotValues = rotDraft;
    }
}
