// Stand-in: a library task with four arguments; declarations only.
package G0;

public final class o_2 implements Runnable {
    public o_2(Object a, Object b, Object c, Object d, int kind) {
    }

    @Override
    public void run() {
    }
}
