// Stand-in: a coroutine flow; declarations only.
package K2;

public abstract class p_2 {
    public abstract void g(V2.i_2 collector);
}
