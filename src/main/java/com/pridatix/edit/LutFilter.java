/*
 * Tool panel for colour look-up-table presets. A static list, filled once when the class loads,
 * pairs each display name with a LUT id. buildTools turns that list into one item per preset, with
 * 1-based ids. Picking an item copies the preset's LUT id into the draft and records it in the
 * edit history, and renderInto draws each item's thumbnail with its preset's LUT. The single
 * slider sets the draft's strength val within the bounds 0.5 and 1.0.
 */
package com.pridatix.edit;

import android.graphics.Bitmap;

import java.util.ArrayList;

public final class LutFilter extends ToolPanel {
    /**
     * Shared by every LutFilter. The call order below is the display order and fixes each preset's
     * item id, so inserting a preset shifts the ids of all that follow.
     */
    public static final ArrayList<LutPreset> PRESETS = new ArrayList<>();

    public LutSettings lutValues;
    public LutSettings lutDraft;

    public LutFilter(ToolSelector host) {
        super(host);
    }

    public static void addPreset(String name, int lutId) {
        LutPreset preset = new LutPreset();
        preset.lutId = lutId;
        preset.name = name;
        PRESETS.add(preset);
    }

    static {
        addPreset("Cordoba", 103);
        addPreset("Jakarta", 101);
        addPreset("Toronto", 105);
        addPreset("Osaka", 100);
        addPreset("Houston", 118);
        addPreset("Godiva", 102);
        addPreset("Calhoun", 117);
        addPreset("Bailey", 110);
        addPreset("Fresno", 104);
        addPreset("Salerno", 108);
        addPreset("Seoul", 113);
        addPreset("Fiona", 107);
        addPreset("Fern", 119);
        addPreset("Nice", 109);
        addPreset("Perth", 106);
        addPreset("Munich", 115);
        addPreset("Dallas", 111);
        addPreset("Aiken", 114);
        addPreset("Misty", 112);
        addPreset("Rome", 116);
        addPreset("June", 200);
        addPreset("Lake", 211);
        addPreset("Fall", 206);
        addPreset("Rapids", 202);
        addPreset("Beach", 203);
        addPreset("Breeze", 212);
        addPreset("Canyon", 201);
        addPreset("Boardwalk", 215);
        addPreset("Placid", 207);
        addPreset("September", 217);
        addPreset("Peak", 204);
        addPreset("Noon", 216);
        addPreset("Trail", 218);
        addPreset("Den", 210);
        addPreset("Forest", 209);
        addPreset("Windmill", 205);
        addPreset("Desert", 208);
        addPreset("Limelight", 213);
        addPreset("Trek", 214);
        addPreset("1960", 302);
        addPreset("1930", 301);
        addPreset("Full Moon", 303);
        addPreset("Hollywood", 300);
        addPreset("Sundown", 305);
        addPreset("Campfire", 304);
    }

    @Override
    public final int getTitleRes() {
        return R.string.f_l_lut;
    }

    @Override
    public final void resetParams() {
        lutValues = new LutSettings();
    }

    @Override
    public final void buildTools() {
        int count = PRESETS.size();

        // Item ids are 1-based positions in PRESETS
        for (int id = 1; id <= count; ++id) {
            LutPreset preset = PRESETS.get(id - 1);
            // Example: id 1 is the first preset, Cordoba, whose LUT id is 103.
            items.add(new EditItem(preset.name, id));
        }
    }

    @Override
    public final boolean isRecyclerMode() {
        return true;
    }

    @Override
    public final void renderInto(Bitmap bitmap, int pos) {
        // pos is the 1-based item id; 0 or a value past the list size throws
        // IndexOutOfBoundsException.
        LutPreset preset = PRESETS.get(pos - 1);
        edit.filterThumb(bitmap, preset.lutId);
    }

    @Override
    public final void onSliderChanged(int id, int progress) {
        final float factor = 10000f;
        // u runs from 0 to 1 across progress 0 to 10000 before lerp maps it with the bounds 0.5
        // and 1.0.
        float u = progress / factor;
        lutDraft.val = lerp(u, 0.5f, 1.0f);
        // The slider only replaces and never pushes; it relies on showItem having created the
        // history entry when a preset was picked.
        edit.set(lutDraft);
    }

    @Override
    public final int toProgress(int id) {
        final int factor = 10000;
        // Must use the same bounds as onSliderChanged, or the slider jumps when the tool reopens.
        float t = inverseLerp(lutValues.val, 0.5f, 1.0f);
        return (int)(factor * t);
    }

    @Override
    public final void applyEdit() {
        edit.set(lutValues);
    }

    @Override
    public final void copyWorking() {
        lutDraft = new LutSettings(lutValues);
    }

    @Override
    public final void commitWorking() {
        lutValues = lutDraft;
    }

    @Override
    public final void showItem(int pos) {
        super.showItem(pos);
        LutPreset preset = PRESETS.get(pos - 1);
        // Example: picking item 2, Jakarta, sets id 101 and leaves the draft's strength val as it
        // was.
        lutDraft.id = preset.lutId;
        if (historyIndex < 0) {
            historyIndex = edit.push("lut", lutDraft);
        } else {
            edit.set(lutDraft);
        }
        // Undo state is refreshed after every pick, whether it pushed or replaced.
        host.host.updateUndo();
    }
}
