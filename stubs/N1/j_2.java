// Stand-in: consent SDK (UMP) form manager. No form is ever loaded: consent is not required.
package N1;

import android.app.Activity;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class j_2 {
    public final Executor b;
    public final AtomicReference c = new AtomicReference();
    public final AtomicReference d = new AtomicReference();

    public j_2(Executor b) {
        this.b = b;
    }

    /** Shows the consent form when one is required; none is, so the listener hears at once. */
    public static void e(Activity activity, Y1.a_2 listener) {
        listener.a(null);
    }
}
