// Stand-in for MPAndroidChart 2.x (outside code, not served): plain stand-in with the members the
// project calls; style setters keep their values, the chart views draw the data plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/** Bars side by side per x index, one per data set, with value labels above (or inside) the bars. */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        this.drawValueAboveBar = enabled;
    }

    @Override
    protected void drawEntries(Canvas canvas, RectF plot) {
        List<BarDataSet> sets = data.getDataSets();
        int xCount = Math.max(1, data.getXVals().size());
        float slot = plot.width() / xCount;
        float top = yTop();
        for (int s = 0; s < sets.size(); s++) {
            BarDataSet set = sets.get(s);
            float groupWidth = slot * (1f - set.getBarSpacePercent() / 100f);
            float barWidth = groupWidth / sets.size();
            List<BarEntry> entries = set.getYVals();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry entry = entries.get(i);
                float left = plot.left + slot * entry.getXIndex() + (slot - groupWidth) / 2f + barWidth * s;
                // A negative value is clamped to zero, so its bar gets no height here.
                // MPAndroidChart instead draws negative bars downward from the zero line.
                float barTop = plot.bottom - plot.height() * Math.max(0f, entry.getVal()) / top;
                if (drawBarShadow) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, plot.top, left + barWidth, plot.bottom, paint);
                }
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, barTop, left + barWidth, plot.bottom, paint);
                if (drawValues()) {
                    float y = drawValueAboveBar ? barTop - dp(4f) : barTop + dp(set.getValueTextSize()) + dp(2f);
                    drawValue(canvas, entry.getVal(), entry, s, set.getValueTextSize(), left + barWidth / 2f, y);
                }
            }
        }
    }
}
