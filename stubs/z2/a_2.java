// Stand-in: a library provider interface (data transport); declarations only.
package z2;

public interface a_2 {
    Object get();
}
