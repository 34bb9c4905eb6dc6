// Stand-in: a library colour helper; declarations only.
package content;

import android.content.Context;
import android.content.res.ColorStateList;

public final class Colors {
    public static ColorStateList getColorStateList(Context context, int id) {
        return null;
    }
}
