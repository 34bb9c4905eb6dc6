/*
 * Crop tool offering nine aspect-ratio options in one option group, with the rectangle itself
 * drawn and edited by cropView. reset gives cropView the image's width-to-height ratio, the render
 * control and the committed aspect, then shows it; clearState hides it. Picking an option stores
 * its id in working.aspect and reshapes the crop, and commitWorking adopts working, reads the
 * normalized crop back from cropView and pushes a "crop" history entry. cropView is dereferenced
 * without a null check, so it must be assigned before reset, clearState, onItemChanged or
 * commitWorking run.
 */
package com.pridatix.edit;

import android.graphics.RectF;
import android.util.Log;

import java.util.ArrayList;

public final class CropWidget extends ToolPanel {
    public CropArgs committed, working;
    public CropView cropView;

    /**
     * Indexed directly by option id and by the stored aspect index, so ids up to 9 need length 10.
     * Entries 3 to 9 are width-over-height quotients of the listed ratios, such as 4:3 giving
     * 1.3333334 and 9:16 giving 0.5625.
     */
    public static final float[] ASPECT_RATIOS = new float[] {
            0f,
            0f,
            100f,
            1.3333334f,
            0.75f,
            1.5f,
            0.6666667f,
            1.7777778f,
            0.5625f,
            1f
    };

    public CropWidget(ToolSelector host) {
        super(host);
    }

    @Override
    public final void buildTools() {
        ArrayList<ToolOption> options = new ArrayList<>();
        options.add(new ToolOption(1, R.drawable.crop_to_land, R.string.landscape));
        options.add(new ToolOption(2, R.drawable.crop_to_port, R.string.portrait));
        options.add(new ToolOption(3, R.drawable.crop_4_3, R.string.four_three));
        options.add(new ToolOption(4, R.drawable.crop_3_4, R.string.three_four));
        options.add(new ToolOption(5, R.drawable.crop_3_2, R.string.three_two));
        options.add(new ToolOption(6, R.drawable.crop_2_3, R.string.two_three));
        options.add(new ToolOption(7, R.drawable.crop_16_9, R.string.sixteen_nine));
        options.add(new ToolOption(8, R.drawable.crop_9_16, R.string.nine_sixteen));
        options.add(new ToolOption(9, R.drawable.crop_1_1, R.string.one_one));

        EditItem group = new EditItem(options);
        items.add(group);
    }

    @Override
    public final void clearState() {
        super.clearState();
        cropView.setCropVisible(false);
    }

    @Override
    public final void reset() {
        super.reset();
        EditActivity activity = host.activity;
        int imageWidth = activity.imageWidth;
        int imageHeight = activity.imageHeight;
        // The cast makes this a float division: 4000 by 3000 gives 1.3333334, and a zero height
        // gives Infinity or NaN instead of an exception.
        float aspect = (float) imageWidth / imageHeight;  // float (width)/(height)
        cropView.setImgAspect(aspect);
        cropView.setRenderControl(host.host);
        cropView.setCropAspect(ASPECT_RATIOS[committed.aspect]);
        cropView.setCropVisible(true);
    }

    /**
     * The crop reaches edit only through the push in commitWorking.
     */
    @Override
    public final void applyEdit() {
    }

    @Override
    public final void resetParams() {
        committed = new CropArgs();
    }

    @Override
    public final void copyWorking() {
        working = new CropArgs(committed);
    }

    @Override
    public final void commitWorking() {
        committed = working;
        final RectF crop = cropView.getNormalizedCrop();
        // An empty crop, or one whose area covers the whole unit square, is not pushed, and
        // committed keeps the rectangle fields working already held.
        if (crop.isEmpty() || crop.height() * crop.width() >= 1f) {
            // ignore empty or full-image crops
            Log.w("FuiWidgetCrop", "Ignoring crop " + crop);
            return;
        }

        // committed and working are now the same object, so these writes change both.
        committed.x = crop.left;
        // Moves the vertical origin to the bottom edge: a crop with top 0.2 and height 0.5 stores
        // y 0.3.
        committed.y = 1.0f - crop.top - crop.height();
        committed.w = crop.width();
        committed.h = crop.height();

        // apply edit...
        edit.push("crop", committed);
    }

    @Override
    public final void onItemChanged(int itemId) {
        // itemId doubles as the ASPECT_RATIOS index; an id of 10 or more throws
        // ArrayIndexOutOfBoundsException.
        working.aspect = itemId;
        cropView.setCropAspect(ASPECT_RATIOS[itemId]);
    }

    @Override
    public final int getDefaultIndex() {
        return committed.aspect;
    }

}
