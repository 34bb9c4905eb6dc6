// Stand-in: a library logger; writes a warning to the Android log.
package util;

import android.util.Log;

public final class Logger {
    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
