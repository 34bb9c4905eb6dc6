/*
 * LUT selection id and strength val, with defaults id 0 and val 1, the slider's upper bound.
 */
package com.pridatix.edit;

public class LutSettings extends FuiWidget.Args {
    float val;
    int id;

    public LutSettings() {
        val = 1f;
        id = 0;
    }

    public LutSettings(LutSettings src) {
        id = src.id;
        val = src.val;
    }
}
