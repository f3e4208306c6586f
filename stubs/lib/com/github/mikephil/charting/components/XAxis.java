// Stand-in for MPAndroidChart 2.x (outside code, not served): plain stand-in with the members the
// project calls; style setters keep their values, the chart views draw the data plainly.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.XAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position = XAxisPosition.BOTTOM;
    private int spaceBetweenLabels = 4;
    private XAxisValueFormatter valueFormatter;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    public void setSpaceBetweenLabels(int characters) {
        this.spaceBetweenLabels = characters;
    }

    public int getSpaceBetweenLabels() {
        return spaceBetweenLabels;
    }

    public void setValueFormatter(XAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /** The label shown for an x value, through the formatter when one is set. */
    public String getLabel(String original, int index, ViewPortHandler viewPortHandler) {
        return valueFormatter == null ? original : valueFormatter.getXValue(original, index, viewPortHandler);
    }
}
