// Stand-in for MPAndroidChart 2.x (outside code, not served): plain stand-in with the members the
// project calls; style setters keep their values, the chart views draw the data plainly.
// The base of the bar and line charts: keeps the axes and draws the x labels below the content
// and the left axis labels and grid beside it; subclasses draw the entries.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private int maxVisibleValueCount = 100;
    private boolean pinchZoom;
    private boolean drawGridBackground = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setMaxVisibleValueCount(int count) {
        this.maxVisibleValueCount = count;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    /** Values are labelled only while the entry count stays within the maximum. */
    protected boolean drawValues() {
        return data.getYValCount() <= maxVisibleValueCount;
    }

    /** The top of the value scale: the highest value plus the left axis's top space. */
    protected float yTop() {
        float max = data.getYMax() * (1f + axisLeft.getSpaceTop() / 100f);
        return max > 0f ? max : 1f;
    }

    /** Draws the axes' labels and grid, shrinks the content to the plot area and draws the entries. */
    @Override
    protected void drawData(Canvas canvas, RectF content) {
        float labelWidth = axisLeft.isDrawLabelsEnabled() ? dp(axisLeft.getTextSize()) * 4f : 0f;
        float labelHeight = xAxis.isDrawLabelsEnabled() ? dp(xAxis.getTextSize()) * 2f : 0f;
        RectF plot = new RectF(content.left + labelWidth, content.top + dp(10f), content.right - dp(10f), content.bottom - labelHeight);
        if (plot.width() <= 0 || plot.height() <= 0) return;
        viewPortHandler.setContentRect(plot.left, plot.top, plot.right, plot.bottom);
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(plot, paint);
        }
        drawYAxis(canvas, plot);
        drawXAxis(canvas, plot);
        drawEntries(canvas, plot);
    }

    private void drawYAxis(Canvas canvas, RectF plot) {
        int count = Math.max(2, axisLeft.getLabelCount());
        float top = yTop();
        paint.setTypeface(axisLeft.getTypeface());
        paint.setTextSize(dp(axisLeft.getTextSize()));
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < count; i++) {
            float value = top * i / (count - 1);
            float y = plot.bottom - plot.height() * i / (count - 1);
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(1f);
                paint.setColor(Color.GRAY);
                canvas.drawLine(plot.left, y, plot.right, y, paint);
            }
            if (axisLeft.isDrawLabelsEnabled() && (i < count - 1 || axisLeft.isDrawTopYLabelEntryEnabled())) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(axisLeft.getTextColor());
                canvas.drawText(String.valueOf(Math.round(value)), plot.left - dp(4f), y + paint.getTextSize() / 3f, paint);
            }
        }
    }

    private void drawXAxis(Canvas canvas, RectF plot) {
        List<String> xVals = data.getXVals();
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1f);
            paint.setColor(Color.GRAY);
            canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);
        }
        if (xVals.isEmpty()) return;
        float slot = plot.width() / xVals.size();
        paint.setTypeface(xAxis.getTypeface());
        paint.setTextSize(dp(xAxis.getTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        // labels are skipped while they would overlap, keeping the given space (in characters) apart
        float labelSpace = paint.measureText("W") * xAxis.getSpaceBetweenLabels();
        float lastRight = -Float.MAX_VALUE;
        for (int i = 0; i < xVals.size(); i++) {
            float x = plot.left + slot * (i + 0.5f);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.GRAY);
                canvas.drawLine(x, plot.top, x, plot.bottom, paint);
            }
            if (!xAxis.isDrawLabelsEnabled()) continue;
            String label = xAxis.getLabel(xVals.get(i), i, viewPortHandler);
            float half = paint.measureText(label) / 2f;
            if (x - half < lastRight + labelSpace) continue;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(label, x, plot.bottom + paint.getTextSize() * 1.3f, paint);
            lastRight = x + half;
        }
    }

    protected abstract void drawEntries(Canvas canvas, RectF plot);
}
