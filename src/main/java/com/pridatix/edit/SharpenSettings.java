/*
 * Unsharp-mask parameters. SharpenFilter's slider changes only val, so thres and stdev keep their
 * defaults through every copy.
 */
package com.pridatix.edit;

public class SharpenSettings extends FuiWidget.Args {
    float val;
    float thres;
    float stdev;

    public SharpenSettings() {
        val = 1f;
        thres = 0.0f;
        stdev = 1.0f;
    }

    public SharpenSettings(SharpenSettings src) {
        val = src.val;
        thres = src.thres;
        stdev = src.stdev;
    }
}
