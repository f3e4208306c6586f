/*
 * Fixed list of supported gender strings, filled once in a static block and handed out only as
 * copies.
 */
package com.bratetec.model.constant;

import java.util.ArrayList;
import java.util.List;

public final class Genders {

    /** Don't call it */
    private Genders() {}



    ////////////////////////////////////////////////////////////
    // Data
    ////////////////////////////////////////////////////////////

    /** Holds the genders we support */
    private static final List<String> GENDERS = new ArrayList<String>();




    ////////////////////////////////////////////////////////////
    // Initialize the data
    ////////////////////////////////////////////////////////////

    static {

        // The order of these calls is the order values() returns: male, female, other.
        GENDERS.add("male");
        GENDERS.add("female");
        GENDERS.add("other");

    }




    ////////////////////////////////////////////////////////////
    // Public methods
    ////////////////////////////////////////////////////////////

    public static List<String> values() {
        // A fresh copy on each call, so callers can change it without altering GENDERS.
        return new ArrayList<String>(GENDERS);
    }

}
