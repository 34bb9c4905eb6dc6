// Stand-in: ad SDK request; declarations only.
package Z0;

public final class f_2 {
    public f_2(e_2 builder) {
    }
}
