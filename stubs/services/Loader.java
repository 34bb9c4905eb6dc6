// Stand-in: an ad SDK loader; declarations only.
package services;

import android.app.Application;

public final class Loader {
    public Loader(Application application, Repository repository, Environment environment, Config config,
            shared.Registry registry) {
    }
}
