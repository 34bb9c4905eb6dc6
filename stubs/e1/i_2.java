// Stand-in: ad SDK web view host internals; declarations only.
package e1;

import android.webkit.WebView;

public abstract class i_2 {
    public f1.o_2 t;
    public WebView u;

    public abstract String a4();
}
