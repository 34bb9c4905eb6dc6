/*
 * A preset's display name and the LUT id that LutFilter applies.
 */
package com.pridatix.edit;

public final class LutPreset {
    public String name;
    public int lutId;
}
