// Stand-in for MPAndroidChart 2.x (outside code, not served): plain stand-in with the members the
// project calls; style setters keep their values, the chart views draw the data plainly.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {
    private final List<String> xVals;
    private final List<T> dataSets;
    private ValueFormatter valueFormatter;
    private float valueTextSize = 17f;
    private int valueTextColor = Color.BLACK;
    private Typeface valueTypeface;

    public ChartData(List<String> xVals, List<T> dataSets) {
        this.xVals = xVals == null ? new ArrayList<String>() : xVals;
        this.dataSets = dataSets == null ? new ArrayList<T>() : dataSets;
        final DecimalFormat format = new DecimalFormat("###,###,##0.0");
        this.valueFormatter = (value, entry, dataSetIndex, viewPortHandler) -> format.format(value);
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getYValCount() {
        int count = 0;
        for (T set : dataSets) count += set.getYVals().size();
        return count;
    }

    /**
     * The maximum starts at zero, so data that holds only negative values gives 0 here, whereas
     * MPAndroidChart returns the largest value itself.
     */
    public float getYMax() {
        float max = 0f;
        for (T set : dataSets) max = Math.max(max, set.getYMax());
        return max;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        if (formatter != null) this.valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** Sets the value text size of the data and of every data set in it. */
    public void setValueTextSize(float size) {
        this.valueTextSize = size;
        for (T set : dataSets) set.setValueTextSize(size);
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    /**
     * The colour is kept only on the data in this stub; MPAndroidChart passes it on to each data
     * set.
     */
    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTypeface(Typeface typeface) {
        this.valueTypeface = typeface;
    }

    public Typeface getValueTypeface() {
        return valueTypeface;
    }
}
