/*
 * Five adjustment values, each defaulting to the midpoint of its ColorAdjustPanel slider range,
 * which is progress 5000; the copy constructor copies all five.
 */
package com.pridatix.edit;

public class ColorAdjust extends FuiWidget.Args
{
    float con = 0.0f;
    float sat = 1.0f;
    float gamma = 1.0f;
    float expo = 0.0f;
    float temp = 0.5f;

    public ColorAdjust()
    {
    }

    public ColorAdjust(ColorAdjust colorAdjust)
    {
        con = colorAdjust.con;
        sat = colorAdjust.sat;
        gamma = colorAdjust.gamma;
        expo = colorAdjust.expo;
        temp = colorAdjust.temp;
    }
}
