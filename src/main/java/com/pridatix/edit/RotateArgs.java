/*
 * Free-rotation parameter: one angle, rot, default 0, with a copy constructor.
 */
package com.pridatix.edit;

@SuppressWarnings("WeakerAccess")
public class RotateArgs extends FuiWidget.Args {
    float rot = 0;
    public RotateArgs() {
    }
    public RotateArgs(RotateArgs other) {
        this.rot = other.rot;
    }
}
