// Consent SDK (UMP) callback. Kind 28 is the app's own step: a failed consent update goes on to
// ConsentResultHandler, which logs it and tries to show an ad. Other kinds are library internals.
package K1;

import com.pridatix.edit.ConsentResultHandler;
import com.pridatix.edit.StartActivity;

public final class e_2 implements Y1.e_2 {
    public final Object q, r, s;
    public final int kind;

    public e_2(Object q, Object r, Object s, int kind, boolean flag) {
        this.q = q;
        this.r = r;
        this.s = s;
        this.kind = kind;
    }

    public e_2(Object q, Object r, Object s, int kind) {
        this(q, r, s, kind, false);
    }

    @Override
    public void h(Y1.d error) {
        new ConsentResultHandler((StartActivity) s).a(error);
    }
}
