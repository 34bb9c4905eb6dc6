// Stand-in: consent SDK (UMP) component: one per process, with its form manager (u), consent
// information (w) and executor (s, which runs tasks on the main thread).
package N1;

import android.content.Context;

import java.util.concurrent.Executor;

public final class b_2 {
    private static b_2 instance;

    public final Executor s = y_2.a::post;
    public final L_2 u;
    public final L_2 w;

    private b_2() {
        j_2 forms = new j_2(s);
        u = new L_2(forms);
        w = new L_2(new T_2(this, forms));
    }

    public static synchronized b_2 b(Context context) {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }
}
