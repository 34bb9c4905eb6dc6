// Stand-in: a cascading popup menu; declarations only.
package i;

import android.os.Handler;

import java.util.List;

public class g {
    public Handler v;
    public List x;
}
