// Stand-in: ad SDK internal listener; declarations only.
package com.google.android.gms.internal.ads;

public interface Pf {
    void y(String a, int b, String c, boolean d);
}
