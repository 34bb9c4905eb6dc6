// Stand-in: consent SDK (UMP) internal component; declarations only.
package N1;

import android.app.Application;

public final class o_2 {
    public final Application q;

    public o_2(Application application) {
        q = application;
    }
}
