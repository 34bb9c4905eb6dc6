// Stand-in: ad SDK reporting helper; declarations only.
package util;

import android.content.Context;
import android.os.Bundle;

public final class ClientUtil {
    public static void report(Context context, String version, Bundle bundle, callbacks.ContextCallback callback) {
    }
}
