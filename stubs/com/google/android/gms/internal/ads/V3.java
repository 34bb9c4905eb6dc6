// Stand-in: ad SDK internal listener; declarations only.
package com.google.android.gms.internal.ads;

public interface V3 {
    void e(W3 w);
}
