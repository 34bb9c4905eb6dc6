// Stand-in: consent SDK (UMP) consent information update: the answer is always "not required",
// reported to the success listener on the main thread.
package G0;

import android.app.Activity;

public final class m_2 implements Runnable {
    private final N1.b_2 component;
    private final Y1.f_2 success;

    public m_2(N1.b_2 component, Activity activity, R1.D_2 params, Y1.e_2 failure, Y1.f_2 success,
            int kind, boolean flag) {
        this.component = component;
        this.success = success;
    }

    @Override
    public void run() {
        ((N1.T_2) component.w.a()).s = 1;
        N1.y_2.a.post(success::f);
    }
}
