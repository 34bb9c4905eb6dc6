// Stand-in: a library drawable manager; declarations only.
package widget;

import android.graphics.PorterDuff;

public final class CompatDrawableManager {
    public static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;
}
