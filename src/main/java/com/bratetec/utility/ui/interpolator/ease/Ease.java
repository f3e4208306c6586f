/*
 * Groups easing curves into families and gives each family an ease-in, ease-out and ease-in-out
 * TimeInterpolator for Android animations. Each constant overrides the three abstract methods to
 * return the matching field of the same-named nested type in EasePool, so a caller picks a family
 * constant and then a direction. No interpolator is created here: every call hands back an
 * existing EasePool field, and the curve math lives in EasePool.
 */
package com.bratetec.utility.ui.interpolator.ease;

import android.animation.TimeInterpolator;

public enum Ease {
    /**
     * Linear has no direction, so all three methods return the same EASE_NONE field, and choosing
     * in, out or inOut changes nothing.
     */
    LINEAR {
        @Override
        public final TimeInterpolator in() {
            return EasePool.Linear.EASE_NONE;
        }

        @Override
        public final TimeInterpolator out() {
            return EasePool.Linear.EASE_NONE;
        }

        @Override
        public final TimeInterpolator inOut() {
            return EasePool.Linear.EASE_NONE;
        }
    },
    CUBIC {
        @Override
        public final TimeInterpolator in() {
            return EasePool.Cubic.EASE_IN;
        }

        @Override
        public final TimeInterpolator out() {
            return EasePool.Cubic.EASE_OUT;
        }

        @Override
        public final TimeInterpolator inOut() {
            return EasePool.Cubic.EASE_IN_OUT;
        }
    },
    QUART {
        @Override
        public final TimeInterpolator in() {
            return EasePool.Quart.EASE_IN;
        }

        @Override
        public final TimeInterpolator out() {
            return EasePool.Quart.EASE_OUT;
        }

        @Override
        public final TimeInterpolator inOut() {
            return EasePool.Quart.EASE_IN_OUT;
        }
    },
    QUAD {
        @Override
        public final TimeInterpolator in() {
            return EasePool.Quad.EASE_IN;
        }

        @Override
        public final TimeInterpolator out() {
            return EasePool.Quad.EASE_OUT;
        }

        @Override
        public final TimeInterpolator inOut() {
            return EasePool.Quad.EASE_IN_OUT;
        }
    },
    QUINT {
        @Override
        public final TimeInterpolator in() {
            return EasePool.Quint.EASE_IN;
        }

        @Override
        public final TimeInterpolator out() {
            return EasePool.Quint.EASE_OUT;
        }

        @Override
        public final TimeInterpolator inOut() {
            return EasePool.Quint.EASE_IN_OUT;
        }
    },
    SINE {
        @Override
        public final TimeInterpolator in() {
            return EasePool.Sine.EASE_IN;
        }

        @Override
        public final TimeInterpolator out() {
            return EasePool.Sine.EASE_OUT;
        }

        @Override
        public final TimeInterpolator inOut() {
            return EasePool.Sine.EASE_IN_OUT;
        }
    };

    /**
     * These are abstract, so every new constant must supply all three directions; the existing
     * constants mark their overrides final.
     */
    public abstract TimeInterpolator in();

    public abstract TimeInterpolator out();

    public abstract TimeInterpolator inOut();
}
