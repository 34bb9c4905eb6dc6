/*
 * Effect parameters: the effect id plus three floats, val defaulting to 0.5 and the other two to
 * 0, copied field by field.
 */
package com.pridatix.edit;

// parameters for an effect.
@SuppressWarnings("WeakerAccess")
public class FxArgs extends FuiWidget.Args {
    float val = 0.5f, val2 = 0.0f, val3 = 0.0f;
    int id = 0;

    public FxArgs() {
    }

    public FxArgs(FxArgs other) {
        id = other.id;
        val = other.val;
        val2 = other.val2;
        val3 = other.val3;
    }
}
