// Stand-in: ad SDK callback; declarations only.
package callbacks;

import android.content.Context;

public final class ContextCallback {
    public ContextCallback(util.ClientUtil util, int kind, Context context) {
    }
}
