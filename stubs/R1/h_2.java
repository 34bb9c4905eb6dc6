// Stand-in: analytics consent sources, each with its status character q.
package R1;

public enum h_2 {
    UNSET('-'), API('a'), MANIFEST('b'), INITIALIZATION('c'), TCF('d');

    public final char q;

    h_2(char q) {
        this.q = q;
    }
}
