// Stand-in: a coroutine collector wrapper; declarations only.
package O;

public final class t_2 implements U2.c_2 {
    public t_2(int kind, U2.c_2 collector) {
    }
}
