// Stand-in for MPAndroidChart 2.x (outside code, not served): plain stand-in with the members the
// project calls; style setters keep their values, the chart views draw the data plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

/**
 * One slice per entry, clockwise from the rotation angle, with an optional hole (drawn as a ring),
 * a translucent circle around the hole, value labels (percent of the total in percent mode), slice
 * labels and a centre text. The legend lists the x values in their slice colours.
 */
public class PieChart extends Chart<PieData> {
    private boolean drawSliceText = true;
    private CharSequence centerText;
    private Typeface centerTextTypeface;
    private int centerTextColor = Color.BLACK;
    private boolean drawHoleEnabled = true;
    private boolean holeColorTransparent;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawCenterText = true;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean usePercentValues;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawSliceText(boolean enabled) {
        this.drawSliceText = enabled;
    }

    public void setCenterText(CharSequence text) {
        this.centerText = text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        this.centerTextTypeface = typeface;
    }

    public void setCenterTextColor(int color) {
        this.centerTextColor = color;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHoleEnabled = enabled;
    }

    public void setHoleColorTransparent(boolean transparent) {
        this.holeColorTransparent = transparent;
    }

    public void setTransparentCircleColor(int color) {
        this.transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        this.transparentCircleAlpha = alpha;
    }

    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        this.drawCenterText = enabled;
    }

    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
    }

    /**
     * The flag is stored but never read in this stub, which has no touch handling; MPAndroidChart
     * lets the user turn the pie by dragging when rotation is enabled.
     */
    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    @Override
    protected void legendEntries(List<String> labels, List<Integer> colors) {
        PieDataSet set = data.getDataSet();
        for (int i = 0; i < set.getYVals().size(); i++) {
            int x = set.getYVals().get(i).getXIndex();
            labels.add(x < data.getXVals().size() ? data.getXVals().get(x) : "");
            colors.add(set.getColor(i));
        }
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        PieDataSet set = data.getDataSet();
        List<Entry> entries = set.getYVals();
        float total = 0f;
        for (Entry e : entries) total += Math.max(0f, e.getVal());
        float radius = Math.min(content.width(), content.height()) / 2f - dp(10f);
        if (radius <= 0f || total <= 0f) return;
        float cx = content.centerX();
        float cy = content.centerY();
        float inner = drawHoleEnabled ? radius * holeRadius / 100f : 0f;
        float ring = radius - inner;
        RectF oval = new RectF(cx - radius + ring / 2f, cy - radius + ring / 2f, cx + radius - ring / 2f, cy + radius - ring / 2f);

        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360f * Math.max(0f, entries.get(i).getVal()) / total;
            paint.setColor(set.getColor(i));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ring);
            canvas.drawArc(oval, angle + set.getSliceSpace() / 2f, Math.max(0f, sweep - set.getSliceSpace()), false, paint);
            angle += sweep;
        }

        if (drawHoleEnabled) {
            if (transparentCircleRadius > holeRadius) {
                float outer = radius * transparentCircleRadius / 100f;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(outer - inner);
                paint.setColor(transparentCircleColor);
                paint.setAlpha(transparentCircleAlpha);
                canvas.drawCircle(cx, cy, (outer + inner) / 2f, paint);
                paint.setAlpha(255);
            }
            if (!holeColorTransparent) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(cx, cy, inner, paint);
            }
        }

        // value labels and slice labels in the middle of each slice's ring
        angle = rotationAngle;
        float labelRadius = inner + ring / 2f;
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float sweep = 360f * Math.max(0f, e.getVal()) / total;
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) (labelRadius * Math.cos(mid));
            float y = cy + (float) (labelRadius * Math.sin(mid));
            float value = usePercentValues ? e.getVal() / total * 100f : e.getVal();
            drawValue(canvas, value, e, 0, set.getValueTextSize(), x, y);
            if (drawSliceText && e.getXIndex() < data.getXVals().size()) {
                paint.setColor(Color.WHITE);
                canvas.drawText(data.getXVals().get(e.getXIndex()), x, y + paint.getTextSize() * 1.2f, paint);
            }
            angle += sweep;
        }

        if (drawCenterText && centerText != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTypeface(centerTextTypeface);
            paint.setColor(centerTextColor);
            paint.setTextSize(dp(12f));
            paint.setTextAlign(Paint.Align.CENTER);
            // The centre text is drawn here as a single line at a fixed 12dp size, whereas
            // MPAndroidChart lays a centre text out over several lines.
            canvas.drawText(centerText.toString(), cx, cy + paint.getTextSize() / 3f, paint);
        }
    }
}
