// Stand-in: an alert dialog's button handler internals; declarations only.
package f;

import android.os.Handler;

public class d {
    public Handler v;
    public Object b;
}
