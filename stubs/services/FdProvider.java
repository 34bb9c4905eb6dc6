// Stand-in: an ad SDK provider; declarations only.
package services;

import com.google.android.gms.internal.ads.Fd;

public interface FdProvider {
    Fd get();
}
