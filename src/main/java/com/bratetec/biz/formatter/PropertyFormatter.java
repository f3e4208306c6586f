/*
 * Contract for turning activity data, distances and counts into display strings, with a unit
 * system that can be read and replaced.
 */
package com.bratetec.biz.formatter;

import com.bratetec.model.MyActivity;
import com.bratetec.model.collection.MyActivities;
import com.bratetec.model.constant.UnitType;

public interface PropertyFormatter {
    /**
     * FULL keeps verb phrases whole; in ActivityPropertyFormatter any other rule strips their "did
     * " and "played " prefixes.
     */
    enum Rule {
        FULL,
        SPORT_ONLY
    }

    String forActivityType(String type, Rule rule);

    String forActivities(MyActivities activities, String name, boolean currentUser);

    String forActivity(MyActivity activities);

    String forDistance(double meter);

    String forNumber(int number);

    String forNumber(long number);

    void setUnitType(UnitType unit);

    UnitType getUnitType();
}
