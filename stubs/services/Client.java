// Stand-in: an ad SDK client; declarations only.
package services;

import android.app.Application;
import android.os.Handler;

import com.google.android.gms.internal.ads.Fd;

public final class Client {
    public Client(Application application, Repository repository, Handler handler, MainExecutor executor,
            Store store, Fd fd, Loader loader, Environment environment) {
    }
}
