// Stand-in: a coroutine flow source; declarations only.
package A1;

public abstract class j_2 {
    public abstract void b(O.t_2 collector);
}
