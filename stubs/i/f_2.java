// Stand-in: a cascading popup menu entry; declarations only.
package i;

public class f_2 {
    public m_2 b;
}
