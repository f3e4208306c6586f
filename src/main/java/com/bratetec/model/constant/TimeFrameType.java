package com.bratetec.model.constant;

/**
 * This enumeration holds the time frame types which can be used in the leaderBoard entries
 *
 */

public enum TimeFrameType {

    TODAY("today"),
    /**
     * The descriptions are the strings today, 7day and 30day, not the constant names.
     */
    SEVEN_DAY("7day"),
    THIRTY_DAY("30day");

    final String description;

    TimeFrameType(String description) {
        this.description = description;
    }

    public final String getDescription()
    {
        return description;
    }

}
