/*
 * Shows text with parts coloured, one colour span per Attribute over its begin-to-end character
 * range.
 */
package com.bratetec.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bratetec.model.Attribute;

import java.util.List;

public class AttributeTextView extends TextView {

    public AttributeTextView(Context context) {
        super(context);
    }

    public AttributeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttributeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Begin and end are character offsets into text and must lie within it.
     */
    public void setAttributes(String text, List<Attribute> attributes) {
        SpannableString str = new SpannableString(text);
        for (Attribute attribute : attributes ) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(attribute.getColor());
            // The span covers begin up to but not including end, and text later inserted at begin
            // also takes the colour.
            str.setSpan(colorSpan, attribute.getBegin(), attribute.getEnd(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        setText(str);
    }
}
