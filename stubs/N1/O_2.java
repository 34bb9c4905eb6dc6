// Stand-in: consent SDK (UMP) internal provider; declarations only.
package N1;

public abstract class O_2 {
    public abstract Object a();
}
