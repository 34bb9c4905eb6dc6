// Stand-in: a library action; declarations only.
package h;

public interface a_2 {
    void a();
}
