/*
 * List of FlagScheme objects that can also be used wherever a Model is expected.
 */
package com.bratetec.model.collection;

import com.bratetec.model.FlagScheme;
import com.bratetec.model.Model;

import java.util.ArrayList;

public class FlagSchemes extends ArrayList<FlagScheme> implements Model {

    public FlagSchemes() {
    }

    /**
     * Appends each scheme in the given order; a null list throws NullPointerException.
     */
    public FlagSchemes(ArrayList<FlagScheme> schemes) {
        for (FlagScheme scheme : schemes) {
            add(scheme);
        }
    }

}
