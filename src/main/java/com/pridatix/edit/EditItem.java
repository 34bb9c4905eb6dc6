/*
 * Holds one edit tool entry: an id, a mode (leaf, option or slider) and an optional icon, label,
 * text, colour and child options. Each constructor fixes the mode and passes 0 or null for the
 * fields it leaves out.
 */
package com.pridatix.edit;

import java.util.ArrayList;
import java.util.List;

public final class EditItem {
    static final int MODE_LEAF = 1;
    static final int MODE_OPTION = 2;
    static final int MODE_SLIDER = 3;

    public int id;
    public int mode;
    /**
     * Resources of the item's button drawable, its slider label and its slider colour; 0 for none.
     */
    public int icon;
    public int label;
    public String text;
    public int color;
    public List<ToolOption> children;

    /**
     * This constructor gives id 1 and option mode.
     */
    public EditItem(ArrayList options) {
        init(1, MODE_OPTION, 0, 0, null, 0, options);
    }

    public EditItem(String text, int id) {
        init(id, MODE_LEAF, 0, 0, text, 0, null);
    }

    public EditItem(int id, String text, ArrayList childItems) {
        init(id, MODE_SLIDER, 0, 0, text, 0, childItems);
    }

    public EditItem(int id, int icon, int label, int color) {
        init(id, MODE_LEAF, icon, label, null, color, null);
    }

    public EditItem(int id, int icon, int label) {
        init(id, MODE_LEAF, icon, label, null, 0, null);
    }

    /**
     * The children list is kept as the same object, so later changes to the caller's list show
     * here.
     */
    public final void init(int id, int mode, int icon, int label, String text, int color, ArrayList children) {
        this.id = id;
        this.mode = mode;
        this.icon = icon;
        this.label = label;
        this.text = text;
        this.color = color;
        this.children = children;
    }
}
