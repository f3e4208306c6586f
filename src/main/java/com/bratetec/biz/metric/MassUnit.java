/*
 * Converts masses among pounds, grams and kilograms, following the same convention as
 * DistanceUnit. A toX method reads the argument in the constant's unit, while convert reads it in
 * the given unit and asks that unit to produce this one. Pounds reach kilograms through grams, so
 * 2 lb is 907.184 g and then 0.907184 kg.
 */
package com.bratetec.biz.metric;

import static com.bratetec.biz.metric.ConversionConstants.POUND_VS_GRAM;

public enum MassUnit {
    POUND {
        @Override
        public final double toPound(double v) {
            return v;
        }

        @Override
        public final double toKilogram(double v) {
            return toGram(v)/1000d;
        }

        @Override
        public final double toGram(double v) {
            return POUND_VS_GRAM * v;
        }
        @Override
        public final double convert(double m, MassUnit u) {
            return u.toPound(m);
        }
    },
    GRAM {
        @Override
        public final double toPound(double g) {
            return g / POUND_VS_GRAM;
        }

        @Override
        public final double toGram(double g) {
            return g;
        }

        @Override
        public final double toKilogram(double g) {
            return g/1000d;
        }

        @Override
        public final double convert(double g, MassUnit u) {
            return u.toGram(g);
        }
    },
    KILOGRAM {
        @Override
        public final double toPound(double kg) {
            // Goes through grams: 1 kg is 1000 g, or about 2.2046 lb.
            return toGram(kg) / POUND_VS_GRAM;
        }

        @Override
        public final double toGram(double kg) {
            return 1000d*kg;
        }

        @Override
        public final double toKilogram(double kg) {
            return kg;
        }

        @Override
        public final double convert(double kg, MassUnit u) {
            return u.toKilogram(kg);
        }
    };

    /**
     * Each constant overrides all four methods; these throwing bodies matter only for a constant
     * that omits one.
     */
    public double toGram(double v) {
        throw new AbstractMethodError();
    }

    public double toKilogram(double v) {
        throw new AbstractMethodError();
    }

    public double toPound(double m) {
        throw new AbstractMethodError();
    }

    public double convert(double m, MassUnit u) {
        throw new AbstractMethodError();
    }
}
