/*
 * Holds r, g, b and pres, each 1 by default; the copy constructor copies all four fields.
 */
package com.pridatix.edit;

public class BrushParams extends FuiWidget.Args
{
    float r = 1;
    float g = 1;
    float b = 1;
    float pres = 1;

    public BrushParams()
    {
    }

    public BrushParams(BrushParams brushParams)
    {
        r = brushParams.r;
        g = brushParams.g;
        b = brushParams.b;
        pres = brushParams.pres;
    }
}
