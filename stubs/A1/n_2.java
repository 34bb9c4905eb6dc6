// Stand-in: a library task; declarations only.
package A1;

public final class n_2 implements Runnable {
    public n_2(int kind, Object target) {
    }

    @Override
    public void run() {
    }
}
