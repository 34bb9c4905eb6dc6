// Stand-in: the ad SDK's main-thread handles; declarations only.
package services;

import android.os.Handler;

public final class MainThread {
    public static Handler handler;
    public static MainExecutor executor;
}
