// Stand-in: an analytics (measurement) service holder; declarations only.
package R1;

public class u0_2 {
    public Y_2 v;

    public static void l(Object component) {
    }

    public void y(Runnable task) {
    }
}
