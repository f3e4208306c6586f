// Stand-in for MPAndroidChart 2.x (outside code, not served): plain stand-in with the members the
// project calls; style setters keep their values, the chart views draw the data plainly.
// Chart keeps the data, description, legend and animation settings and draws, in order: the
// legend (left of or below the content), the data (subclasses), and the description. Sizes set in
// dp are drawn multiplied by the display density, as in the library.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T data;
    private String description = "Description";
    private int descriptionColor = Color.BLACK;
    private float descriptionTextSize = 9f;
    private float[] descriptionPosition;
    private String noDataTextDescription;
    private float dragDecelerationFrictionCoef = 0.9f;
    private boolean touchEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private boolean highlightEnabled = true;
    private OnChartValueSelectedListener selectionListener;
    private int animationDurationX;
    private int animationDurationY;
    private Easing.EasingOption easing;
    private final Legend legend = new Legend();
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
        invalidate();
    }

    public void setDescriptionColor(int color) {
        this.descriptionColor = color;
    }

    public void setDescriptionTextSize(float size) {
        this.descriptionTextSize = size;
    }

    public void setDescriptionPosition(float x, float y) {
        this.descriptionPosition = new float[]{x, y};
    }

    public void setNoDataTextDescription(String text) {
        this.noDataTextDescription = text;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        this.dragDecelerationFrictionCoef = Math.max(0f, Math.min(coef, 0.999f));
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        this.highlightPerDragEnabled = enabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
    }

    /**
     * The listener is only stored. This class handles no touches and draws no highlight, so
     * onValueSelected is never called, whereas MPAndroidChart calls it when a value is tapped.
     */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Kept as values; the data is drawn at its final size at once. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        this.animationDurationX = durationMillisX;
        this.animationDurationY = durationMillisY;
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        this.animationDurationY = durationMillis;
        this.easing = easing;
        invalidate();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Draws the data inside the content rectangle (the view minus padding, legend and labels). */
    protected abstract void drawData(Canvas canvas, RectF content);

    /** The legend's labels with their colours: by default one per data set. */
    protected void legendEntries(List<String> labels, List<Integer> colors) {
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            labels.add(set.getLabel() == null ? "" : set.getLabel());
            colors.add(set.getColor(0));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF content = new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (data == null || data.getYValCount() == 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(dp(12f));
            paint.setTextAlign(Paint.Align.CENTER);
            String text = "No chart data available.";
            canvas.drawText(text, content.centerX(), content.centerY(), paint);
            if (noDataTextDescription != null && !noDataTextDescription.isEmpty()) {
                canvas.drawText(noDataTextDescription, content.centerX(), content.centerY() + paint.getTextSize() * 1.5f, paint);
            }
            return;
        }
        drawLegend(canvas, content);
        viewPortHandler.setContentRect(content.left, content.top, content.right, content.bottom);
        drawData(canvas, content);
        drawDescription(canvas);
    }

    private void drawLegend(Canvas canvas, RectF content) {
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        legendEntries(labels, colors);
        paint.setTypeface(legend.getTypeface());
        paint.setTextSize(dp(legend.getTextSize()));
        paint.setTextAlign(Paint.Align.LEFT);
        float form = dp(legend.getFormSize());
        float gap = dp(legend.getXEntrySpace());
        float lineHeight = Math.max(paint.getTextSize(), form) + dp(legend.getYEntrySpace()) + dp(2f);
        // Every position other than LEFT_OF_CHART is drawn here as one row at the bottom left,
        // whereas MPAndroidChart places each position (right of the chart, centred below it and so
        // on) where its name says.
        if (legend.getPosition() == Legend.LegendPosition.LEFT_OF_CHART) {
            float width = 0f;
            for (String label : labels) width = Math.max(width, paint.measureText(label));
            float left = content.left + dp(5f);
            float y = content.centerY() - lineHeight * labels.size() / 2f + dp(legend.getYOffset());
            for (int i = 0; i < labels.size(); i++, y += lineHeight) {
                drawForm(canvas, left, y + lineHeight / 2f, form, colors.get(i));
                paint.setColor(legend.getTextColor());
                paint.setStyle(Paint.Style.FILL);
                canvas.drawText(labels.get(i), left + form + gap, y + lineHeight / 2f + paint.getTextSize() / 3f, paint);
            }
            content.left += width + form + gap + dp(10f);
        } else {
            float x = content.left + dp(5f);
            float y = content.bottom - lineHeight / 2f - dp(legend.getYOffset());
            for (int i = 0; i < labels.size(); i++) {
                drawForm(canvas, x, y, form, colors.get(i));
                paint.setColor(legend.getTextColor());
                paint.setStyle(Paint.Style.FILL);
                canvas.drawText(labels.get(i), x + form + gap / 2f, y + paint.getTextSize() / 3f, paint);
                x += form + paint.measureText(labels.get(i)) + gap * 2f;
            }
            content.bottom -= lineHeight + dp(legend.getYOffset());
        }
    }

    private void drawForm(Canvas canvas, float left, float centerY, float size, int color) {
        paint.setColor(color);
        if (legend.getForm() == Legend.LegendForm.LINE) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(3f));
            canvas.drawLine(left, centerY, left + size, centerY, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(left + size / 2f, centerY, size / 2f, paint);
        }
    }

    private void drawDescription(Canvas canvas) {
        if (description.isEmpty()) return;
        paint.setTypeface(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(descriptionColor);
        paint.setTextSize(dp(descriptionTextSize));
        if (descriptionPosition != null) {
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(description, descriptionPosition[0], descriptionPosition[1], paint);
        } else {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight() - dp(10f), getHeight() - getPaddingBottom() - dp(10f), paint);
        }
    }

    /** Draws one value label with the data's formatter, text size, colour and typeface. */
    protected void drawValue(Canvas canvas, float value, Entry entry, int dataSetIndex, float textSize, float x, float y) {
        String text = data.getValueFormatter().getFormattedValue(value, entry, dataSetIndex, viewPortHandler);
        if (text == null || text.isEmpty()) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(data.getValueTypeface());
        paint.setColor(data.getValueTextColor());
        paint.setTextSize(dp(textSize));
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, y, paint);
    }
}
