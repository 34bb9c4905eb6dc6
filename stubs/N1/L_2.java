// Stand-in: consent SDK (UMP) provider that hands out one fixed object.
package N1;

public final class L_2 implements M_2 {
    private final Object value;

    public L_2(Object value) {
        this.value = value;
    }

    @Override
    public Object a() {
        return value;
    }
}
