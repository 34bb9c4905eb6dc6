// Stand-in: an analytics (measurement) component; declarations only.
package R1;

public class A0_2 {
    public Object q;
}
