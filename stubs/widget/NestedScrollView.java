// Stand-in: the shrunk scroll view's fling internals; declarations only.
package widget;

import android.widget.OverScroller;

public class NestedScrollView {
    public OverScroller t;

    public void j(int velocity) {
    }

    public float getVerticalScrollFactorCompat() {
        return 0f;
    }
}
