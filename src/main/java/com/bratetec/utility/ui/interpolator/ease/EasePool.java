/*
 * Builds power and sine easing curves as TimeInterpolator lambdas, grouped by curve family in
 * nested holder classes. Each holder's constants are created once, when that holder is first used.
 * Three private factories produce the in, out and in-out forms for a given exponent, and the
 * holders call them with exponents two to five. The Sine holder writes its curves directly.
 */
package com.bratetec.utility.ui.interpolator.ease;

import android.animation.TimeInterpolator;

/**
 * Stateless easing curves, one shared instance each. EASE_IN starts slowly, EASE_OUT ends slowly
 * and EASE_IN_OUT does both; every curve maps 0 to 0 and 1 to 1.
 */
final class EasePool {

    private EasePool() {
    }

    /**
     * The curve t^power and its mirror images.
     */
    private static TimeInterpolator in(final int power) {
        return t -> (float) Math.pow(t, power);
    }

    private static TimeInterpolator out(final int power) {
        // Mirrors the in curve through the point (0.5, 0.5): with power 2, t = 0.5 gives 1 - 0.25
        // = 0.75.
        return t -> 1f - (float) Math.pow(1f - t, power);
    }

    private static TimeInterpolator inOut(final int power) {
        // The first half runs the in curve, squeezed into half the time and half the height, and
        // the second half runs its mirror. With power 2, t = 0.25 gives 0.5^2 / 2 = 0.125, and t =
        // 0.5 takes the second branch and gives exactly 0.5.
        return t -> t < 0.5f
                ? (float) (Math.pow(2f * t, power) / 2f)
                : 1f - (float) (Math.pow(2f - 2f * t, power) / 2f);
    }

    static final class Linear {
        static final TimeInterpolator EASE_NONE = t -> t;
    }

    static final class Quad {
        static final TimeInterpolator EASE_IN = in(2);
        static final TimeInterpolator EASE_OUT = out(2);
        static final TimeInterpolator EASE_IN_OUT = inOut(2);
    }

    static final class Cubic {
        static final TimeInterpolator EASE_IN = in(3);
        static final TimeInterpolator EASE_OUT = out(3);
        static final TimeInterpolator EASE_IN_OUT = inOut(3);
    }

    static final class Quart {
        static final TimeInterpolator EASE_IN = in(4);
        static final TimeInterpolator EASE_OUT = out(4);
        static final TimeInterpolator EASE_IN_OUT = inOut(4);
    }

    static final class Quint {
        static final TimeInterpolator EASE_IN = in(5);
        static final TimeInterpolator EASE_OUT = out(5);
        static final TimeInterpolator EASE_IN_OUT = inOut(5);
    }

    static final class Sine {
        static final TimeInterpolator EASE_IN = t -> 1f - (float) Math.cos(t * Math.PI / 2);
        static final TimeInterpolator EASE_OUT = t -> (float) Math.sin(t * Math.PI / 2);
        /**
         * Half a cosine wave, rising from 0 at t = 0 through 0.5 at t = 0.5 to 1 at t = 1.
         */
        static final TimeInterpolator EASE_IN_OUT = t -> (float) (-(Math.cos(Math.PI * t) - 1) / 2);
    }
}
