// Stand-in for the billing library's read-only list base.
package com.google.android.gms.internal.play_billing;

public abstract class o_2 extends java.util.AbstractList<Object>
{
}
