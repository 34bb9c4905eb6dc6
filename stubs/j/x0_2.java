// Stand-in: a fling target interface of a scroll view; declarations only.
package j;

public interface x0_2 {
    boolean i(float velocity);

    float j();

    void k();
}
