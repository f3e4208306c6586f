/*
 * Holds the fixed factors the unit enums multiply or divide by; each name reads as how many of the
 * second unit make one of the first.
 */
package com.bratetec.biz.metric;

public final class ConversionConstants {

    private ConversionConstants() {
        throw new AssertionError("Private constructor");
    }

    public static final double KILOMETER_VS_METER = 1000f;

    public static final double MILE_VS_KILOMETER = 1.60934d;

    public static final double POUND_VS_GRAM = 453.592d;

    public static final double FOOT_VS_INCH = 12f;

    public static final double INCH_VS_CENTIMETER = 2.54d;

}
