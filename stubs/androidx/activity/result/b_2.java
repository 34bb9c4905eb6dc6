// Stand-in: an activity result callback interface; declarations only.
package androidx.activity.result;

public interface b_2<O> {
    void d(O result);
}
