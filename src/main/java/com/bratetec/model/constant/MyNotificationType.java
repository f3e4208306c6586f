/*
 * Kinds of user notification, each carrying a lowercase snake_case description returned by
 * getDescription().
 */
package com.bratetec.model.constant;

public enum MyNotificationType {
    LEADERBOARD_YOU_PASSED("leaderboard_you_passed"),
    LEADERBOARD_YOU_WERE_PASSED("leaderboard_you_were_passed"),
    NEW_HI_FIVE("new_hi_five"),
    NEW_FOLLOWER("new_follower");


    /**
     * Set once per constant and never changed.
     */
    final String description;

    MyNotificationType(String desc) {
        this.description = desc;
    }

    public final String getDescription() {
        return description;
    }
}
