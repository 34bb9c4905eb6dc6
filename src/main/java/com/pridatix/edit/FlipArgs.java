/*
 * Flip parameters: one direction code, default 0, copied by the second constructor.
 */
package com.pridatix.edit;

public class FlipArgs extends FuiWidget.Args {
    int dir = 0;

    public FlipArgs() {
    }

    public FlipArgs(FlipArgs other) {
        dir = other.dir;
    }
}
