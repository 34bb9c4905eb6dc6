// Stand-in: a library theme colour helper; declarations only.
package widget;

import android.content.Context;
import android.content.res.ColorStateList;

/**
 * Colour getters return a fixed 0 or null, unlike the library, which resolves theme attributes.
 */
public final class ThemeColors {
    public static final int[] DISABLED_STATE_SET = {-android.R.attr.state_enabled};
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] FOCUSED_STATE_SET = {android.R.attr.state_focused};
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    public static final int[] EMPTY_STATE_SET = new int[0];

    public static int getThemeAttrColor(Context context, int attr) {
        return 0;
    }

    public static int getDisabledThemeAttrColor(Context context, int attr) {
        return 0;
    }

    public static ColorStateList getThemeAttrColorStateList(Context context, int attr) {
        return null;
    }
}
