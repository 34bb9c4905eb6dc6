// Stand-in: an analytics (measurement) service; declarations only.
package R1;

public class Q1 {
    public u0_2 B;

    public u0_2 c() {
        return B;
    }
}
