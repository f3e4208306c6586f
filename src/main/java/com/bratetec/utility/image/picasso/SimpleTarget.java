package com.bratetec.utility.image.picasso;

import android.graphics.drawable.Drawable;

import com.squareup.picasso.Target;

/**
 * A Picasso Target whose onPrepareLoad does nothing. Picasso keeps targets weakly, so the caller
 * must hold on to the instance until a callback arrives.
 */
public abstract class SimpleTarget implements Target {

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
