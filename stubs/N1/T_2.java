// Stand-in: consent SDK (UMP) consent information. After an update consent is "not required" (status 1).
package N1;

public final class T_2 {
    public final b_2 b;
    public final j_2 c;
    public final Object d = new Object();
    public final Object e = new Object();
    /** An update was asked for (under d). */
    public boolean f;
    /** A retry is running (under e). */
    public boolean g;
    public R1.D_2 h;
    /** Consent status: 0 unknown, 1 not required, 2 required, 3 obtained. */
    public volatile int s;

    public T_2(b_2 b, j_2 c) {
        this.b = b;
        this.c = c;
    }

    /** Whether ads may be requested. */
    public boolean a() {
        return s == 1 || s == 3;
    }

    public int b() {
        return s;
    }

    public boolean c() {
        synchronized (d) {
            return f;
        }
    }
}
