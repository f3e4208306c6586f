package com.bratetec.model.constant;

import com.bratetec.biz.metric.MassUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker ranges for weight as whole pounds plus tenths, with a kilogram list. Every list starts at
 * 0, so an index equals its value.
 */
public final class WeightConstants {

    /** Don't call it */
    private WeightConstants() {}


    ////////////////////////////////////////////////////////////
    // Data
    ////////////////////////////////////////////////////////////

    /** Holds the pounds */
    private static final List<Integer> POUNDS = new ArrayList<Integer>();

    /** Holds the kgs */
    private static final List<Integer> KG = new ArrayList<Integer>();

    /** Holds the points */
    private static final List<Integer> POINTS = new ArrayList<Integer>();





    ///////////////////////////////////////////////////////////////
    // Public method
    ///////////////////////////////////////////////////////////////

    /**
     * Returns the points integral part.
     * @return the points of the visible spectrum
     */
    public static ArrayList<Integer> points() {
        return new ArrayList<Integer>(POINTS);
    }

    /**
     * Returns the list of value string representations of this number spectrum.
     * @return the labels' string
     */
    public static ArrayList<String> pointsPresentation() {
        ArrayList<String> list = new ArrayList<String>();
        for (int i=0, len=POINTS.size(); i < len; i++) {
            // Labels run from .0 to .9, the tenths of a pound.
            list.add(".".concat(String.valueOf(POINTS.get(i))));
        }
        return list;
    }

    /**
     * Returns the pounds integral part.
     * @return the pounds of the visible spectrum
     */
    public static ArrayList<Integer> pounds() {
        return new ArrayList<Integer>(POUNDS);
    }

    /**
     * Returns the list of value string representations of this number spectrum.
     * @return the labels' string
     */
    public static ArrayList<String> poundsPresentation() {
        ArrayList<String> list = new ArrayList<String>();
        for (int i=0, len=POUNDS.size(); i < len; i++) {
            list.add(String.valueOf(POUNDS.get(i)).concat(" lb"));
        }
        return list;
    }

    /**
     * Returns the kgs integral part.
     * @return the kgs of the visible spectrum
     */
    public static ArrayList<Integer> kgs() {
        return new ArrayList<Integer>(KG);
    }

    /**
     * Returns the list of value string representations of this number spectrum.
     * @return the labels' string
     */
    public static ArrayList<String> kgsPresentation() {
        ArrayList<String> list = new ArrayList<String>();
        for (int i=0, len=KG.size(); i < len; i++) {
            list.add(String.valueOf(KG.get(i)).concat(" kg"));
        }
        return list;
    }

    /**
     * Clamps num into 0..bounds-1, the same rule as HeightConstants.fix.
     */
    private static int fix(int num, int bounds) {
        if (num >= bounds) {
            return bounds - 1;
        } else if (num < 0) {
            return 0;
        } else {
            return num;
        }
    }

    /**
     * Returns the index of the pounds integral part.
     * @return the pound index
     */
    public static int poundIndex(Double grams) {
        if (grams == null) {
            return 0;
        } else {
            if (grams < 0) {
                throw new IllegalArgumentException("Weight is negative");
            }
            // Truncates to whole pounds, so 500 lb or more selects the last entry, 499.
            int wholePounds = (int) MassUnit.GRAM.toPound(grams);
            return fix(wholePounds, POUNDS.size());
        }
    }

    /**
     * Returns the index of the decimal part.
     * @return the decimal index
     */
    public static int decimalIndex(Double grams) {
        if (grams == null) {
            return 0;
        } else {
            if (grams < 0) {
                throw new IllegalArgumentException("Weight is negative");
            }
            int integralPoundIndex = poundIndex(grams);
            // The tenths left after the clamped pound index. For example, 150.46 lb gives index
            // 150 and round(4.6) = 5. A fraction of .95 or more rounds to 10 and is clamped to 9
            // instead of carrying into the pounds.
            int decimalPart = (int) Math.round(10 * (MassUnit.GRAM.toPound(grams) - integralPoundIndex));
            return fix(decimalPart, POINTS.size());
        }
    }


    ////////////////////////////////////////////////////////////
    // Initialize data
    ////////////////////////////////////////////////////////////

    static {
        // This block must stay after the list declarations. Static initialisers run in textual
        // order, and the lists do not exist until their own initialisers have run.
        for (int i = 0; i < 500; i++) {
            POUNDS.add(i);
        }
        for (int i = 0; i < 227; i++) {
            KG.add(i);
        }
        for (int i = 0; i < 10; i++) {
            POINTS.add(i);
        }
    }



}
