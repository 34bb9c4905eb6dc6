// Stand-in: a menu item; declarations only.
package i;

public class o_2 {
}
