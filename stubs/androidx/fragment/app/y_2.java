// Stand-in: a pending launch record (who q, request code r); declarations only.
package androidx.fragment.app;

public final class y_2 {
    public String q;
    public int r;
}
