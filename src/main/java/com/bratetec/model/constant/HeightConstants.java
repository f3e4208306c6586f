package com.bratetec.model.constant;

import com.bratetec.biz.metric.ConversionConstants;
import com.bratetec.biz.metric.MeasureUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker ranges for height, plus conversions between centimetres and feet-plus-inches picker
 * indexes. Each list starts at 0 and steps by 1, so an index equals its value.
 */
public final class HeightConstants {

    /** Don't call it */
    private HeightConstants() {}




    ////////////////////////////////////////////////////////////
    // Data
    ////////////////////////////////////////////////////////////

    /** Holds the feets */
    private static final List<Integer> FEET = new ArrayList<Integer>();

    /** Holds the inches */
    private static final List<Integer> INCHES = new ArrayList<Integer>();

    /** Holds the cms */
    private static final List<Integer> CM = new ArrayList<Integer>();




    ////////////////////////////////////////////////////////////
    // Init data
    ////////////////////////////////////////////////////////////

    static {
        for (int i = 0; i <= 11; i++) {
            FEET.add(i);
        }
        // Inches run to 12, not 11, because inchesIndex rounds and a remainder such as 11.6
        // becomes 12.
        for (int i = 0; i <= 12; i++) {
            INCHES.add(i);
        }
        for (int i = 0; i <= 366; i++) {
            CM.add(i);
        }
    }




    ////////////////////////////////////////////////////////////
    // Public methods
    ////////////////////////////////////////////////////////////

    /**
     * Returns the feets integral part.
     * @return the feet of the visible spectrum
     */
    public static ArrayList<Integer> feet() {
        return new ArrayList<Integer>(FEET);
    }

    /**
     * Returns the inches integral part.
     * @return the inches of the visible spectrum
     */
    public static ArrayList<Integer> inches() {
        return new ArrayList<Integer>(INCHES);
    }

    /**
     * Returns the integral part of cm.
     * @return the centimeters of the visible spectrum
     */
    public static ArrayList<Integer> cm() {
        return new ArrayList<Integer>(CM);
    }

    /**
     * Returns the list of value string representations of this number spectrum.
     * @return the labels' string
     */

    public static ArrayList<String> feetPresentation() {
        ArrayList<String> list = new ArrayList<String>();
        for (int i=0, len=FEET.size(); i < len; i++) {
            list.add(String.valueOf(FEET.get(i)) + " ft");
        }
        return list;
    }

    public static ArrayList<String> inchesPresentation() {
        ArrayList<String> list = new ArrayList<String>();
        for (int i=0, len=INCHES.size(); i < len; i++) {
            list.add(String.valueOf(INCHES.get(i)) + " in");
        }
        return list;
    }

    public static ArrayList<String> cmPresentation() {
        ArrayList<String> list = new ArrayList<String>();
        for (int i=0, len=CM.size(); i < len; i++) {
            list.add(String.valueOf(CM.get(i)) + " cm");
        }
        return list;
    }

    /**
     * Returns the fixed index
     * @param num the number to clamp
     * @param bounds the limit
     * @return the appropriate index
     */
    public static int fix(int num, int bounds) {
        // Clamps num into 0..bounds-1; a bounds of 0 would return -1.
        if (num >= bounds) {
            return bounds - 1;
        } else if (num < 0) {
            return 0;
        } else {
            return num;
        }
    }

    /**
     * Returns the cm height
     * @return the height as a double
     */
    public static double cm(int feet, int inches) {
        // Sums the two conversions, and inches are not limited to 0..11 here.
        double cmFeet = MeasureUnit.FOOT.toCentimeter(feet);
        double cmInches = MeasureUnit.INCH.toCentimeter(inches);
        return cmFeet + cmInches;
    }

    /**
     * Returns the feet index for the given cm quantity
     * @param cm the amount of centimeters
     * @return the index in feet list
     */
    public static int feetIndex(Double cm) {
        // Null means no height is set and selects the first entry; negative heights throw.
        if (cm == null) {
            return 0;
        } else {
            if (cm < 0) {
                throw new IllegalArgumentException("Height is negative");
            }
            // Truncates to whole feet, then clamps, so anything past 11 feet selects the last
            // entry.
            int feet = (int) MeasureUnit.CENTIMETER.toFoot(cm);
            return fix(feet, FEET.size());
        }
    }

    /**
     * Returns the inches index for the given cm quantity
     * @param cm the amount of centimeters
     * @return the index in inches list
     */
    public static int inchesIndex(Double cm) {
        if (cm == null) {
            return 0;
        } else {
            if (cm < 0) {
                throw new IllegalArgumentException("Height is negative");
            }
            double totalInches = MeasureUnit.CENTIMETER.toInch(cm);
            int integralFeets = (int) MeasureUnit.CENTIMETER.toFoot(cm);
            // Remainder after the whole feet, rounded. For example, if toFoot gives 5.9 and toInch
            // gives 70.9, feet is 5 and inches is round(70.9 - 60) = 11.
            int inches = (int) Math.round(totalInches - ConversionConstants.FOOT_VS_INCH * integralFeets);
            return fix(inches, INCHES.size());
        }
    }

}
