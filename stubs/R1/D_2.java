// Stand-in: a library value with a kind (consent request parameters, locks).
package R1;

public final class D_2 {
    public final int q;

    public D_2(int kind) {
        q = kind;
    }

    public static void e() {
    }
}
