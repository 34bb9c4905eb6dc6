// Stand-in: consent SDK (UMP) holder of the consent information (q); as an update listener it ends a retry.
package N1;

public final class S_2 implements Y1.f_2 {
    public static S_2 r;

    public T_2 q;

    @Override
    public void f() {
        synchronized (q.e) {
            q.g = false;
        }
    }
}
