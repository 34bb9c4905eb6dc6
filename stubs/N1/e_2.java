// Stand-in: consent SDK (UMP) internal component; declarations only.
package N1;

import android.app.Application;

public final class e_2 {
    public final Application q;

    public e_2(Application application) {
        q = application;
    }
}
