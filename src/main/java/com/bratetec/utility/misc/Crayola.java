/*
 * Holds named colours as packed int constants for code that sets colours directly; the class has
 * no state and cannot be instantiated.
 */
package com.bratetec.utility.misc;

/**
 * Named ARGB colours (opaque).
 */
public final class Crayola {
    /**
     * Each value packs alpha, red, green and blue as one byte apiece from the high byte down, so
     * the leading FF byte gives full alpha and, because the top bit is set, the int is negative in
     * Java.
     */
    public static final int EGG_PLANT = 0xFF614051;
    public static final int FOREST_GREEN = 0xFF6DAE81;
    public static final int GIANT_CLUB = 0xFFB05C52;
    public static final int GLOSSY_GRAPE = 0xFFAB92B3;
    public static final int GREEN_BLUE = 0xFF1164B4;
    public static final int HEAT_WAVE = 0xFFFF7A00;
    public static final int LEMON_YELLOW = 0xFFFFF44F;
    public static final int MALACHITE = 0xFF469496;
    public static final int METALLIC_SUNBURST = 0xFF9C7C38;
    public static final int MOUNTAIN_MEADOW = 0xFF30BA8F;
    public static final int MYSTIC_MAROON = 0xFFAD4379;
    public static final int PACIFIC_BLUE = 0xFF1CA9C9;
    public static final int PEACH = 0xFFFFCFAB;
    public static final int ROYAL_PURPLE = 0xFF7851A9;
    public static final int SHIMMERING_BLUSH = 0xFFD98695;
    public static final int SUNBURNT_CYCLOPS = 0xFFFF404C;
    public static final int TROPICAL_RAIN_FOREST = 0xFF17806D;

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private Crayola() {
    }
}
