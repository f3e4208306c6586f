/*
 * Loads typefaces from the app's fonts/ asset folder and caches them by file name, so each font is
 * created once and then shared.
 */
package com.afollestad.materialdialogs.a;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.SimpleArrayMap;

public final class d_2 {

    private static final SimpleArrayMap<String, Typeface> a = new SimpleArrayMap<>();

    public static Typeface a(Context paramContext, String paramString) {
        // Lookup and insert happen under the map's lock, so two threads cannot load the same font
        // twice.
        synchronized (a) {
            if (!a.containsKey(paramString)) {
                try {
                    Typeface typeface = Typeface.createFromAsset(paramContext.getAssets(), String.format("fonts/%s", paramString));
                    a.put(paramString, typeface);
                } catch (RuntimeException e) {
                    // A failed load is not cached, so a later call tries it again.
                    return null;
                }
            }
                   return a.get(paramString);
               }
            }
        }
