// Stand-in for AnimatedCircleLoadingView (outside code, not served): small working replacement. A
// progress circle that draws an arc for the percent and the percent in its centre; stopOk and
// stopFailure finish it with a check mark or a cross.
package com.github.jlmd.animatedcircleloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class AnimatedCircleLoadingView extends View {
    private enum State { IDLE, DETERMINATE, OK, FAILURE }

    private static final int MAIN_COLOR = Color.parseColor("#FF9A00");
    private static final int OK_COLOR = Color.parseColor("#4CAF50");
    private static final int FAILURE_COLOR = Color.parseColor("#F44336");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private State state = State.IDLE;
    private int percent;

    public AnimatedCircleLoadingView(Context context) {
        super(context);
    }

    public AnimatedCircleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startDeterminate() {
        state = State.DETERMINATE;
        percent = 0;
        invalidate();
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    /**
     * Here the finish appears at once as a still check mark on the next draw, and stopFailure
     * shows a still cross. The library view plays an animation for both instead.
     */
    public void stopOk() {
        state = State.OK;
        invalidate();
    }

    public void stopFailure() {
        state = State.FAILURE;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float stroke = 4f * density;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= stroke * 2) return;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float r = size / 2f - stroke;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, r, paint);

        int color = state == State.OK ? OK_COLOR : state == State.FAILURE ? FAILURE_COLOR : MAIN_COLOR;
        paint.setColor(color);
        canvas.drawArc(oval, -90f, 360f * percent / 100f, false, paint);

        if (state == State.OK) {
            canvas.drawLine(cx - r * 0.4f, cy, cx - r * 0.1f, cy + r * 0.3f, paint);
            canvas.drawLine(cx - r * 0.1f, cy + r * 0.3f, cx + r * 0.45f, cy - r * 0.3f, paint);
        } else if (state == State.FAILURE) {
            canvas.drawLine(cx - r * 0.35f, cy - r * 0.35f, cx + r * 0.35f, cy + r * 0.35f, paint);
            canvas.drawLine(cx + r * 0.35f, cy - r * 0.35f, cx - r * 0.35f, cy + r * 0.35f, paint);
        } else if (state == State.DETERMINATE) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(r * 0.5f);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(percent + "%", cx, cy + paint.getTextSize() / 3f, paint);
        }
    }
}
