// Stand-in: an analytics (measurement) logger with one channel per level.
package R1;

public final class Y_2 {
    public final W_2 v = new W_2(), w = new W_2(), x = new W_2(), y = new W_2(), z = new W_2(),
            A = new W_2(), B = new W_2(), C = new W_2(), D = new W_2();
}
