// Stand-in: consent SDK (UMP) task that reports a privacy options form error (code 0 to 3) to a listener.
package N1;

public final class i_2 implements Runnable {
    private static final String[] MESSAGES = {"No consent information.",
            "Privacy options form is not available.", "Privacy options form is not ready.",
            "No privacy options form was loaded."};

    private final Y1.a_2 listener;
    private final int code;

    public i_2(Y1.a_2 listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        listener.a(new Y1.d(code, MESSAGES[code]));
    }
}
