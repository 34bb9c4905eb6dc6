package com.pridatix.edit;

/**
 * Crop state; the default rect 0,0,1,1 covers the whole normalized image.
 */
public class CropArgs extends FuiWidget.Args {
    public CropArgs() {
    }

    int aspect = 1;  // selected aspect ratio index
    float x = 0, y = 0, w = 1, h = 1;  // normalized rect coords

    public CropArgs(CropArgs other) {
        aspect = other.aspect;
        x = other.x;
        y = other.y;
        w = other.w;
        h = other.h;
    }
}
