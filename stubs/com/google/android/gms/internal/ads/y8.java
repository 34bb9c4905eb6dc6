// Stand-in: ad SDK flag holder; declarations only.
package com.google.android.gms.internal.ads;

public final class y8 {
    public static y8 d;

    public Object n() {
        return null;
    }
}
