// Stand-in: a text-view helper; declarations only.
package U;

import android.widget.TextView;

public final class g {
    public g(TextView view) {
    }
}
