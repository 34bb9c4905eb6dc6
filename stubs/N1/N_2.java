// Stand-in: consent SDK (UMP) internal holder; declarations only.
package N1;

public final class N_2 {
    public Object q;
}
