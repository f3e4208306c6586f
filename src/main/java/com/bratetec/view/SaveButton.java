/*
 * Stacks two centred labels in one rounded box and cross-fades their alpha over 200 ms on each
 * state change. Clicks reach the OnSaveClickListener only in the save state. Entering the done
 * state posts a runnable that returns to save after 1.5 seconds; a later setCurrentState call or
 * detaching from the window removes it first.
 */
package com.bratetec.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bratetec.R;

/**
 * Save button with two states: "save" (0), which reports clicks, and "done" (1), which shows a
 * confirmation for a moment and then turns back into "save".
 */
public class SaveButton extends FrameLayout {

    public static final int STATE_SAVE = 0;
    public static final int STATE_DONE = 1;

    private static final long DONE_SHOWN_MS = 1500;

    public interface OnSaveClickListener {
        void onClick(View view);
    }

    private final TextView sendView;
    private final TextView doneView;
    private OnSaveClickListener listener;
    private int currentState = STATE_SAVE;
    /**
     * A single instance, so removeCallbacks can find and drop the pending return.
     */
    private final Runnable backToSave = () -> setCurrentState(STATE_SAVE);

    public SaveButton(Context context) {
        this(context, null);
    }

    public SaveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        sendView = newLabel(R.id.v_save_button___textview_send, context.getString(R.string.save_button_save));
        doneView = newLabel(R.id.v_save_button___textview_done, context.getString(R.string.save_button_done));
        // Both labels share one place; the done label starts fully transparent.
        doneView.setAlpha(0f);
        addView(sendView);
        addView(doneView);

        GradientDrawable background = new GradientDrawable();
        background.setColor(getResources().getColor(R.color.save_button_background));
        background.setCornerRadius(4 * density);
        setBackgroundDrawable(background);
        int padding = (int) (12 * density);
        // The 12 dp padding replaces any padding set in the layout.
        setPadding(padding, padding, padding, padding);
        setClickable(true);
        // Calling setOnClickListener later would replace this gated listener;
        // setOnSaveClickListener keeps the gate.
        super.setOnClickListener(v -> {
            // Clicks while "done" shows are ignored.
            if (currentState == STATE_SAVE && listener != null) {
                listener.onClick(v);
            }
        });
    }

    private TextView newLabel(int id, String text) {
        TextView label = new TextView(getContext());
        label.setId(id);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        label.setGravity(Gravity.CENTER);
        label.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return label;
    }

    public void setText(CharSequence text) {
        // Only the save label's text changes.
        sendView.setText(text);
    }

    public void setOnSaveClickListener(OnSaveClickListener listener) {
        this.listener = listener;
    }

    public void setCurrentState(int state) {
        // Removing first restarts the 1.5 second timer when "done" is set again.
        removeCallbacks(backToSave);
        currentState = state;
        // Any value but STATE_DONE shows the save label, yet it is stored as is, and clicks pass
        // only for STATE_SAVE.
        boolean done = state == STATE_DONE;
        sendView.animate().alpha(done ? 0f : 1f).setDuration(200).start();
        doneView.animate().alpha(done ? 1f : 0f).setDuration(200).start();
        if (done) {
            postDelayed(backToSave, DONE_SHOWN_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending return so it does not run on a detached view.
        removeCallbacks(backToSave);
        super.onDetachedFromWindow();
    }
}
