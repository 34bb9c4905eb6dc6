// Stand-in: an analytics (measurement) component; declarations only.
package R1;

public class m0_2 extends A0_2 {
}
