// Stand-in: a library drawable manager; declarations only.
package widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public class ResourceManager {
    /**
     * Null here; the library loads the drawable.
     */
    public Drawable getDrawable(Context context, int id) {
        return null;
    }

    public static PorterDuffColorFilter getPorterDuffColorFilter(int color, PorterDuff.Mode mode) {
        return new PorterDuffColorFilter(color, mode);
    }
}
