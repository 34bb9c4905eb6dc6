// Stand-in: consent SDK (UMP) consent form; declarations only (no form ever loads).
package N1;

import android.app.Activity;

public interface h_2 {
    void a(Activity activity, Y1.a_2 listener);
}
