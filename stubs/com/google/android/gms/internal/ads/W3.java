// Stand-in: ad SDK internal value; declarations only.
package com.google.android.gms.internal.ads;

public final class W3 {
}
