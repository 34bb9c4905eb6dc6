// Stand-in: ad SDK web request parameters; declarations only.
package f1;

public class o_2 {
    public Object s, t, u, w;
}
