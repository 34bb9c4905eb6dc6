// Stand-in: a fragment manager's internals; declarations only.
package androidx.fragment.app;

import java.util.ArrayDeque;

public class B_2 {
    public ArrayDeque C;
    public B_2 c;

    public o_2 g(String who) {
        return null;
    }

    public void L() {
    }
}
