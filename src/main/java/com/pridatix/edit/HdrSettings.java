/*
 * Four HDR parameters with their defaults, plus a copy constructor that HdrFilter uses to make its
 * editable draft.
 */
package com.pridatix.edit;

public class HdrSettings extends FuiWidget.Args {
    float mic;
    float mac;
    float top;
    float stdev;

    public HdrSettings() {
        mic = 0.5f;
        mac = 0.5f;
        top = 0.2f;
        stdev = 0.5f;
    }

    public HdrSettings(HdrSettings src) {
        mic = src.mic;
        mac = src.mac;
        top = src.top;
        stdev = src.stdev;
    }
}
