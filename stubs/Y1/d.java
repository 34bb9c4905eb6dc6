// Stand-in: consent SDK (UMP) form error: code a, message b.
package Y1;

public final class d {
    public final int a;
    public final String b;

    public d(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
