// Stand-in for MPAndroidChart 2.x (outside code, not served): plain stand-in with the members the
// project calls; style setters keep their values, the chart views draw the data plainly.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

public abstract class ComponentBase {
    private Typeface typeface;
    private float textSize = 10f;
    private int textColor = Color.BLACK;
    private float yOffset = 5f;

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setYOffset(float offset) {
        this.yOffset = offset;
    }

    public float getYOffset() {
        return yOffset;
    }
}
