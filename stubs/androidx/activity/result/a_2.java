// Stand-in: an activity result (code q, data r); declarations only.
package androidx.activity.result;

import android.content.Intent;

public final class a_2 {
    public int q;
    public Intent r;
}
