/*
 * A text span that measures and draws text in a font loaded from the app's assets under fonts/.
 * Loaded Typefaces go into a static LRU cache of 12 entries, keyed by font file name and shared by
 * every span.
 */
package com.bratetec.utility;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.LruCache;

/**
 * Boost efficiency by caching fonts.
 */
public class CustomTypefaceSpan extends MetricAffectingSpan
{
    private Typeface typeFace;

    // Typefaces recently used by the app.
    private static final LruCache<String, Typeface> CACHE = new LruCache<String, Typeface>(12);

    /** Load the {@link Typeface} and apply to a {@link Spannable}. */
    public CustomTypefaceSpan(final Context context, final String typeface)
    {
        // On a cache hit the Typeface is reused; on a miss the font is loaded from assets and
        // stored, so later spans with the same name skip the asset load.
        typeFace = CACHE.get(typeface);

        if(typeFace == null)
        {
            typeFace = Typeface.createFromAsset(context.getApplicationContext()
                                                       .getAssets(), String.format("fonts/%s", typeface));
            CACHE.put(typeface, typeFace);
        }
    }

    @Override
    public void updateMeasureState(final TextPaint p)
    {
        p.setTypeface(typeFace);

        // OR-ing in the flag keeps the paint's existing flags and adds subpixel text positioning.
        p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateDrawState(final TextPaint tp)
    {
        // Drawing gets the same typeface and flag as measuring, so the measured widths match the
        // drawn text.
        tp.setTypeface(typeFace);

        tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
