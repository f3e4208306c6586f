/*
 * Wraps three platform interpolators in enum constants so callers can share one instance of each
 * instead of creating a new one for every animation.
 */
package com.bratetec.utility.ui.interpolator.common;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

/**
 * Shared stateless interpolators; interpolator() gives the instance.
 */
public enum Interpolators {
    ACCELERATE(new AccelerateInterpolator()),
    DECELERATE(new DecelerateInterpolator()),
    OVERSHOOT(new OvershootInterpolator());

    /**
     * Set once when the enum class initialises; every call to interpolator() returns this same
     * object.
     */
    private final TimeInterpolator interpolator;

    Interpolators(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public TimeInterpolator interpolator() {
        return interpolator;
    }
}
