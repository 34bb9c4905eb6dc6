// Stand-in: consent SDK (UMP) provider interface.
package N1;

public interface M_2 {
    Object a();
}
