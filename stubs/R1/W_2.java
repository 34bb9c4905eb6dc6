// Stand-in: an analytics (measurement) log channel; writes to the Android log.
package R1;

import android.util.Log;

public final class W_2 {
    public void e(String message) {
        Log.d("Measurement", message);
    }

    public void f(Object arg, String message) {
        Log.d("Measurement", message + " " + arg);
    }

    public void g(String message, Object a, Object b) {
        Log.d("Measurement", message + " " + a + " " + b);
    }

    public void h(String message, Object a, Object b, Object c) {
        Log.d("Measurement", message + " " + a + " " + b + " " + c);
    }
}
