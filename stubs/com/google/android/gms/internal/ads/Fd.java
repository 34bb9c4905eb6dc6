// Stand-in: ad SDK internal part; declarations only.
package com.google.android.gms.internal.ads;

public final class Fd {
}
