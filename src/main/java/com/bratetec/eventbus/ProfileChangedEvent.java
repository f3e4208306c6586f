/*
 * Immutable event carrying a UserPreferences object, fixed at construction and returned by
 * getUser.
 */
package com.bratetec.eventbus;

import com.bratetec.model.UserPreferences;

public class ProfileChangedEvent {

    final UserPreferences user;

    public ProfileChangedEvent(UserPreferences user) {
        this.user = user;
    }

    public UserPreferences getUser() {
        return user;
    }
}
