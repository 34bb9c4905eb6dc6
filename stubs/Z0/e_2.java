// Stand-in: ad SDK request builder; declarations only.
package Z0;

public final class e_2 {
    public e_2(int kind) {
    }
}
