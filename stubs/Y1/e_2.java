// Stand-in: consent SDK (UMP) listener for a failed consent information update.
package Y1;

public interface e_2 {
    void h(d error);
}
