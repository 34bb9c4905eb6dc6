// Stand-in: consent SDK (UMP) main-thread helpers.
package N1;

import android.os.Handler;
import android.os.Looper;

public final class y_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());

    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main UI thread.");
        }
    }
}
