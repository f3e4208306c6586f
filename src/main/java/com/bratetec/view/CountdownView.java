/*
 * Shows a running hours:minutes:seconds countdown as its text and calls a callback once when it
 * reaches zero. Each countdown call replaces the previous timer. The finish moment is kept on the
 * elapsed-time clock, so detaching stops the ticking and reattaching resumes with whatever time is
 * left.
 */
package com.bratetec.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountdownView extends TextView {

    private static final long SECONDS_PER_HOUR = 3600;
    private static final long SECONDS_PER_MINUTE = 60;
    private CountDownTimer countDownTimer;
    private Callback activeCallback;
    /**
     * Target moment on SystemClock.elapsedRealtime, which keeps counting during deep sleep, so the
     * remaining time survives a detach.
     */
    private long finishAt;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void countdown(long durationInMillis, final Callback callback) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        activeCallback = callback;
        finishAt = SystemClock.elapsedRealtime() + durationInMillis;
        countDownTimer = new CountDownTimer(durationInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates. For 3,725,000 ms this gives 3725 s, which is 1 hour,
                // then 2 minutes from the 125 s left, then 5 seconds, shown as 01:02:05 remain.
                long remaining = millisUntilFinished / 1000;
                long hours = remaining / SECONDS_PER_HOUR;
                remaining = remaining - (hours * SECONDS_PER_HOUR);
                long minutes = remaining / SECONDS_PER_MINUTE;
                remaining = remaining - (minutes * SECONDS_PER_MINUTE);
                long seconds = remaining;
                setText(String.format("%02d:%02d:%02d remain", hours, minutes, seconds));
            }

            @Override
            public void onFinish() {
                setText("00:00:00");
                // Cleared before the callback runs, so a later reattach does not restart a
                // finished countdown.
                activeCallback = null;
                callback.onFinish();
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (activeCallback != null) {
            // Clamped at 0, so time that ran out while detached yields a zero-length timer that
            // finishes and fires the callback.
            countdown(Math.max(0, finishAt - SystemClock.elapsedRealtime()), activeCallback);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticking only; the callback is kept so attaching again resumes the countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDetachedFromWindow();
    }

    public interface Callback {

        void onFinish();
    }
}
