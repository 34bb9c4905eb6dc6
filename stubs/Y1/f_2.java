// Stand-in: consent SDK (UMP) listener for a successful consent information update.
package Y1;

public interface f_2 {
    void f();
}
