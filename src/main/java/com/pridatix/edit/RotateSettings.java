/*
 * Rotation in degrees, taken from RotateFilter.ROTATIONS; starts at 0.
 */
package com.pridatix.edit;

public class RotateSettings extends FuiWidget.Args {
    int rot;

    public RotateSettings() {
        rot = 0;
    }

    public RotateSettings(RotateSettings src) {
        rot = src.rot;
    }
}
