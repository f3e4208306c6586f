package com.bratetec.utility.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.LinearLayout;

public class ClippingLayout extends LinearLayout {

    /**
     * Reused on every draw so that dispatchDraw allocates nothing.
     */
    private final Rect rect = new Rect();

    private int yClipOffset;
    private int xClipOffset;

    public ClippingLayout(Context context) {
        super(context);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Clip children to the layout bounds, with the right edge shifted by the horizontal offset
        // and the bottom edge shifted by the vertical offset.
        rect.set(0, 0, getWidth() + xClipOffset, getHeight() + yClipOffset);
        // Clipping must be set before super.dispatchDraw, or children would draw unclipped. A
        // negative yClipOffset cuts off the bottom.
        canvas.clipRect(rect);

        super.dispatchDraw(canvas);
    }

    public void setClipY(int yClipOffset) {
        this.yClipOffset = yClipOffset;
        // Forces a redraw so the new offset takes effect.
        invalidate();
    }

    public void setClipX(int xClipOffset) {
        this.xClipOffset = xClipOffset;
        invalidate();
    }
}
