/*
 * Converts lengths among inches, feet and centimeters, following the same convention as the other
 * unit enums. A toX method reads the argument in the constant's unit, and convert reads it in the
 * given unit. Feet reach centimeters through inches, so 5 ft is 60 in and then 152.4 cm.
 */
package com.bratetec.biz.metric;

import static com.bratetec.biz.metric.ConversionConstants.FOOT_VS_INCH;
import static com.bratetec.biz.metric.ConversionConstants.INCH_VS_CENTIMETER;

public enum MeasureUnit {
    INCH {
        @Override
        public final double toInch(double m) {
            return m;
        }

        @Override
        public final double toFoot(double m) {
            return m / FOOT_VS_INCH;
        }

        @Override
        public final double toCentimeter(double m) {
            return m * INCH_VS_CENTIMETER;
        }

        @Override
        public final double convert(double m, MeasureUnit u) {
            return u.toInch(m);
        }
    },

    FOOT {
        @Override
        public final double toInch(double m) {
            return FOOT_VS_INCH * m;
        }

        @Override
        public final double toFoot(double m) {
            return m;
        }

        @Override
        public final double toCentimeter(double m) {
            return toInch(m) * INCH_VS_CENTIMETER;
        }

        @Override
        public final double convert(double m, MeasureUnit u) {
            return u.toFoot(m);
        }
    },

    CENTIMETER {
        @Override
        public final double toInch(double m) {
            return m / INCH_VS_CENTIMETER;
        }

        @Override
        public final double toFoot(double m) {
            // 30.48 is FOOT_VS_INCH times INCH_VS_CENTIMETER written out, the centimeters in one
            // foot; 180 cm gives about 5.906 ft.
            return m / 30.48;
        }

        @Override
        public final double toCentimeter(double m) {
            return m;
        }

        @Override
        public final double convert(double m, MeasureUnit u) {
            return u.toCentimeter(m);
        }
    };

    /**
     * All three constants override every method, so the AbstractMethodError bodies are reached
     * only by a constant that skips one.
     */
    public double toFoot(double m) {
        throw new AbstractMethodError();
    }

    public double toInch(double d) {
        throw new AbstractMethodError();
    }

    public double toCentimeter(double m) {
        throw new AbstractMethodError();
    }

    public double convert(double m, MeasureUnit u) {
        throw new AbstractMethodError();
    }
}
