/*
 * Leaderboard rankings by points, distance or steps, each tied to a lowercase description that
 * toEnum maps back to the constant.
 */
package com.bratetec.model.constant;

public enum LeaderBoardType {

    POINTS("points"),
    DISTANCE("distance"),
    STEPS("steps");


    final String description;

    LeaderBoardType(String description) {
        this.description = description;
    }

    /**
     * Case-sensitive lookup by description, e.g. "steps" gives STEPS; any other string throws
     * IllegalArgumentException and null throws NullPointerException.
     */
    public static LeaderBoardType toEnum(String desc) {
        if (desc.equals(POINTS.description)) {
            return POINTS;
        } else if (desc.equals(DISTANCE.description)) {
            return DISTANCE;
        } else if (desc.equals(STEPS.description)) {
            return STEPS;
        } else {
            throw new IllegalArgumentException("Unknown description: " + desc);
        }
    }


    public final String getDescription() {
        return description;
    }

}
