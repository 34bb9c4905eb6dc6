// Stand-in: ad SDK internal component; declarations only.
package com.google.android.gms.internal.ads;

public abstract class ke {
    public abstract void d(W3 w);
}
