// Stand-in: a library value with a kind; declarations only.
package R1;

public final class C_2 {
    public final int q;

    public C_2(int kind) {
        q = kind;
    }
}
