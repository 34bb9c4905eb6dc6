// Stand-in: a library provider interface (dependency injection); declarations only.
package H;

public interface e_2 {
    Object get();
}
