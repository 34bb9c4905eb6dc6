// Stand-in: a coroutine safe collector; declarations only.
package V2;

import kotlin.coroutines.CoroutineContext;

public final class i_2 implements U2.c_2 {
    public i_2(U2.c_2 collector, CoroutineContext context) {
    }

    public void n() {
    }
}
