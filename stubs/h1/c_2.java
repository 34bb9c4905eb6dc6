// Stand-in: ad SDK overlay internals; declarations only.
package h1;

import android.app.Activity;

public class c_2 {
    public int M;
    public Activity r;
    public c_2 t;

    public void z0() {
    }
}
