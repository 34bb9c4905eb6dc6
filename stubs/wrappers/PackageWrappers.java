// Stand-in: a library package-manager wrapper.
package wrappers;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageWrappers {
    public static PackageManager packageManager(Context context) {
        return context.getPackageManager();
    }
}
