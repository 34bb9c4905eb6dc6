// Stand-in: a library check that the caller is on the main thread.
package a3;

import android.os.Looper;

public final class b_2 {
    public static void b() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main UI thread.");
        }
    }
}
