/*
 * Converts distances among miles, kilometers and meters, with each constant overriding every
 * method using factors from ConversionConstants. A toX method reads its argument in the constant's
 * own unit. convert instead reads the value in the unit passed in and returns it in the constant's
 * unit by calling that unit's toX. Meters and miles go through kilometers, so 2 mi becomes 3.21868
 * km and then 3218.68 m.
 */
package com.bratetec.biz.metric;

import static com.bratetec.biz.metric.ConversionConstants.KILOMETER_VS_METER;
import static com.bratetec.biz.metric.ConversionConstants.MILE_VS_KILOMETER;

/**
 * Metric Utilities
 */
public enum DistanceUnit {
    MILE {
        @Override
        public final double toMile(double m) {
            return m;
        }

        @Override
        public final double toKilometer(double m) {
            return MILE_VS_KILOMETER * m;
        }

        @Override
        public final double toMeter(double m) {
            return toKilometer(m) * KILOMETER_VS_METER;
        }
        @Override
        public final double convert(double m, DistanceUnit u) {
            return u.toMile(m);
        }
    },
    KILOMETER {
        @Override
        public final double toMile(double km) {
            return km / MILE_VS_KILOMETER;
        }

        @Override
        public final double toKilometer(double km) {
            return km;
        }

        @Override
        public final double toMeter(double km) {
            return KILOMETER_VS_METER*km;
        }

        @Override
        public final double convert(double km, DistanceUnit u) {
            return u.toKilometer(km);
        }
    },
    METER {
        @Override
        public final double toMeter(double m) {
            return m;
        }

        @Override
        public final double toKilometer(double m) {
            return m / KILOMETER_VS_METER;
        }

        @Override
        public final double toMile(double m) {
            return toKilometer(m)/MILE_VS_KILOMETER;
        }

        @Override
        public final double convert(double m, DistanceUnit u) {
            return u.toMeter(m);
        }
    };

    /**
     * Every constant overrides all four methods, so these bodies that throw AbstractMethodError
     * are reached only by a constant that leaves one out.
     */
    public double toMile(double d) {
        throw new AbstractMethodError();
    }

    public double toKilometer(double d) {
        throw new AbstractMethodError();
    }
    public double toMeter(double d) {
        throw new AbstractMethodError();
    }

    public double convert(double d, DistanceUnit u) {
        throw new AbstractMethodError();
    }
}
