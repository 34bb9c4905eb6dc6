// Stand-in: a fragment's internals; declarations only.
package androidx.fragment.app;

import android.content.Intent;

public class o_2 {
    public B_2 t;

    public void q(int requestCode, int resultCode, Intent data) {
    }
}
