// Stand-in: a menu hover listener interface; declarations only.
package Q0;

import android.view.MenuItem;

public interface b_2 {
    void c(i.m_2 menu, i.o_2 item);

    void g(i.m_2 menu, MenuItem item);
}
