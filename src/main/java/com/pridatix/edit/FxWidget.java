/*
 * Effects tool that lists every EFFECTS entry as an item, with effects 302 and 402 also getting
 * option groups. original holds the committed parameters, working the ones being edited, and
 * preview a throwaway copy used while an option slider is open. showItem loads an effect's
 * defaults from PARAMS_BY_ID and records working in edit history. The main slider edits
 * working.val directly, while option sliders edit preview until onOptionSliderClosed keeps or
 * drops it.
 */
package com.pridatix.edit;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * An effect tool panel.
 *
 */
public final class FxWidget extends ToolPanel {
    /**
     * 0 means the main slider drives working.val; 1, 2 or 3, set by onIndexChanged, route slider
     * moves to preview.val, val2 or val3.
     */
    public int channel;
    public FxArgs original, working, preview;

    public FxWidget(ToolSelector host) {
        super(host);
    }

    @Override
    public final int getTitleRes() {
        return R.string.more_effects;
    }

    @Override
    public final void buildTools() {
        // Indices start at 1 and rise for every entry, so item n matches EFFECTS position n - 1,
        // which showItem and getBitmap rely on; Fisheye 2, id 302, is eighth and gets index 8.
        int index = 1;
        for (FxEntry fx : EFFECTS) {
            int id = fx.id;
            String name = fx.name;
            if (id == 302) {
                ArrayList<ToolOption> options = new ArrayList<>();
                options.add(new ToolOption(1, R.drawable.fx_overall, R.string.amount));
                options.add(new ToolOption(2, R.drawable.fx_plain, R.string.effect2));
                options.add(new ToolOption(3, R.drawable.control_wand, R.string.effect3));
                items.add(new EditItem(index, name, options));
            }
            else if (id == 402) {
                ArrayList<ToolOption> options = new ArrayList<>();
                options.add(new ToolOption(1, R.drawable.border_light, R.string.border_light));
                options.add(new ToolOption(2, R.drawable.border_dark, R.string.border_dark));
                items.add(new EditItem(index, name, options));
            }
            else {
                items.add(new EditItem(name, index));
            }
            index++;
        }
    }

    @Override
    public final void applyEdit() {
        edit.set(original);
    }

    @Override
    public final void resetParams() {
        original = new FxArgs();
    }

    @Override
    public final void copyWorking() {
        working = new FxArgs(original);
    }

    @Override
    public final void commitWorking() {
        original = working;
    }

    @Override
    public final int toProgress(int option) {  // prepare param for the selected option
        float val = 0f;
        // While an option slider is open, the position comes from working rather than preview;
        // otherwise it comes from original.val. The option argument is not read.
        if (channel > 0) {
            switch (channel) {
                case 1:    val = inverseLerp(working.val, 0f, 1f); break; //normalized
                case 2: val = inverseLerp(working.val2, 0f, 1f); break;
                case 3:  val = inverseLerp(working.val3, 0f, 1f); break;
            }
        } else {
            val = inverseLerp(original.val, 0f, 1f);
        }
        return (int) (10000 * val);
    }

    @Override
    public final void onSliderChanged(int sliderId, int progress) {
        float val = progress / 10000f;  //normalized
        // Channel edits change only preview. working takes them only when
        // onOptionSliderClosed(true) adopts preview.
        if (channel > 0) {
            switch (channel) {
                case 1:    preview.val = lerp(val, 0f, 1f); break;
                case 2: preview.val2 = lerp(val, 0f, 1f); break;
                case 3:  preview.val3 = lerp(val, 0f, 1f); break;
            }
            edit.set(preview);
        } else {
            working.val = lerp(val, 0f, 1f);
            edit.set(working);
        }
    }

    @Override
    public final void onIndexChanged(int index) {
        channel = index;
        // A copy of working, so option changes can be dropped without touching working.
        preview = new FxArgs(working);
    }

    @Override
    public final void onOptionSliderClosed(boolean keep) {
        // Keeping adopts the preview object itself as working; dropping it restores working in
        // edit and re-renders. channel returns to 0 either way, so the next option slider needs
        // onIndexChanged to make a new preview.
        if (keep) {
            working = preview;
        }
        else {
            preview = null;
            edit.set(working);
            host.host.requestRender();
        }
        channel = 0;
    }

    @Override
    public final void showItem(int index) {
        // apply the effect's default parameters
        FxEntry fx = EFFECTS.get(index - 1);
        int id = fx.id;
        // val is reset to 0.5 for every effect, but val2 and val3 are overwritten only when the
        // map holds them; for Mirror, id 303, with no map, val becomes 0.5 and val2 and val3 keep
        // whatever original held.
        original.val = 0.5f;

        final HashMap<String, Float> map = PARAMS_BY_ID.get(id);
        if (map != null) {
            if (map.containsKey("val")) original.val = map.get("val");
            if (map.containsKey("val2")) original.val2 = map.get("val2");
            if (map.containsKey("val3")) original.val3 = map.get("val3");
        }

        // Defaults go into original before super.showItem runs; working is given the effect id
        // only after it.
        super.showItem(index);
        channel = 0;
        working.id = fx.id;
        // The first pick pushes an "fx" entry and keeps its index; later picks go through
        // edit.set.
        if (historyIndex < 0)
            historyIndex = edit.push("fx", working);
        else
            edit.set(working);
        host.host.requestRender();
    }

    // thumbnail for the effect at the given index
    @Override
    public final Bitmap getBitmap(int index) {
        FxEntry fx = EFFECTS.get(index - 1);
        // %02d pads to at least two digits, so id 303 gives "thumb_303" and a one-digit id such as
        // 5 would give "thumb_05".
        final String thumbName = String.format(Locale.ROOT, "thumb_%02d", fx.id);
        Resources resources = getResources();
        int resId = resources.getIdentifier(thumbName, "drawable", host.context.getPackageName());
        // getIdentifier returns 0 when no drawable has that name, so an effect without a thumbnail
        // gets null.
        if (resId > 0) {
            return BitmapFactory.decodeResource(getResources(), resId);
        }
        return null;
    }

    /**
     * The order of the addEffect calls in the static block sets item order and indices.
     */
    public static final ArrayList<FxEntry> EFFECTS = new ArrayList<>();
    // id->map<paramName, paramValue>
    public static final HashMap<Integer, HashMap<String, Float>> PARAMS_BY_ID = new HashMap<>();

    public static void addEffect(String name, int id) {
        FxEntry entry = new FxEntry();
        entry.id = id;
        entry.name = name;
        EFFECTS.add(entry);
    }

    static {
        // Only ids 101, 102, 132, 302 and 402 have defaults; showItem gives every other id val
        // 0.5.
        PARAMS_BY_ID.put(101, new HashMap<>());
        PARAMS_BY_ID.get(101).put("val", 0.7f);
        PARAMS_BY_ID.put(102, new HashMap<>());
        PARAMS_BY_ID.get(102).put("val", 0.7f);
        PARAMS_BY_ID.put(132, new HashMap<>());
        PARAMS_BY_ID.get(132).put("val", 1.0f);
        PARAMS_BY_ID.put(302, new HashMap<>());
        PARAMS_BY_ID.get(302).put("val2", 0.167f);
        PARAMS_BY_ID.get(302).put("val3", 0.5f);
        PARAMS_BY_ID.put(402, new HashMap<>());
        PARAMS_BY_ID.get(402).put("val2", 0.0f);
        // add fx entries
        addEffect("Mirror", 303);
        addEffect("Reflection", 132);
        addEffect("Sketch 1", 351);
        addEffect("Sketch 2", 352);
        addEffect("Cartoon", 355);
        addEffect("Tilt-Shift", 301);
        addEffect("Fisheye 1", 202);
        addEffect("Fisheye 2", 302);
        addEffect("Plasma 1", 121);
        addEffect("Plasma 2", 123);
        addEffect("Glitch 1", 101);
        addEffect("Glitch 2", 102);
        addEffect("Glitch 3", 104);
        addEffect("Glitch 4", 105);
        addEffect("Grain 1", 109);
        addEffect("Grain 2", 110);
        addEffect("Stretch 1", 141);
        addEffect("Stretch 2", 142);
        addEffect("Hue", 401);
        addEffect("Border", 402);
        addEffect("Color Shift", 201);
        addEffect("Scanlines 1", 107);
        addEffect("Scanlines 2", 108);
    }

}
