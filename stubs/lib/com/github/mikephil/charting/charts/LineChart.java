// Stand-in for MPAndroidChart 2.x (outside code, not served): plain stand-in with the members the
// project calls; style setters keep their values, the chart views draw the data plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/** One polyline per data set through its entries, with a circle on each entry and value labels. */
public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawEntries(Canvas canvas, RectF plot) {
        List<LineDataSet> sets = data.getDataSets();
        int xCount = Math.max(1, data.getXVals().size());
        float slot = plot.width() / xCount;
        float top = yTop();
        for (int s = 0; s < sets.size(); s++) {
            LineDataSet set = sets.get(s);
            List<Entry> entries = set.getYVals();
            Path path = new Path();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float x = plot.left + slot * (e.getXIndex() + 0.5f);
                // Values below zero are drawn on the bottom edge of the plot in this stub, unlike
                // MPAndroidChart, whose y axis range stretches to take in negative values.
                float y = plot.bottom - plot.height() * Math.max(0f, e.getVal()) / top;
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor(0));
            canvas.drawPath(path, paint);
            for (Entry e : entries) {
                float x = plot.left + slot * (e.getXIndex() + 0.5f);
                float y = plot.bottom - plot.height() * Math.max(0f, e.getVal()) / top;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(set.getCircleSize()), paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, dp(set.getCircleSize()) / 2f, paint);
                }
                if (drawValues()) {
                    drawValue(canvas, e.getVal(), e, s, set.getValueTextSize(), x, y - dp(set.getCircleSize()) - dp(3f));
                }
            }
        }
    }
}
