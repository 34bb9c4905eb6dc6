// Stand-in: a data-transport store; declarations only.
package V0;

import android.content.Context;

public final class j_2 {
    public static final Object t = new Object();

    public j_2(Object kind, Context context, String name) {
    }
}
