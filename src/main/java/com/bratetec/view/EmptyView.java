/*
 * Inflates a layout holding a single message text and fills it from the emptyMessage XML
 * attribute.
 */
package com.bratetec.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratetec.R;

public class EmptyView extends LinearLayout {

    private TextView messageView;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        View topView = LayoutInflater.from(context).inflate(R.layout.view_empty, this);
        this.messageView = (TextView) ((LinearLayout)topView).findViewById(R.id.messageView);

        // Views built in code get no attrs, so the message stays as the layout defines it.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
            String message = null;
            try {
                message = ta.getString(R.styleable.EmptyView_emptyMessage);
            } finally {
                // Recycled in finally, so the typed array is returned even if reading the
                // attribute throws.
                ta.recycle();
            }
            // If the attribute is absent, getString returns null and the text is cleared.
            messageView.setText(message);
        }
    }
}
