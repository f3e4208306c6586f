/*
 * Immutable event carrying a UserPreferences object, fixed at construction and returned by
 * getUser.
 */
package com.bratetec.eventbus;

import com.bratetec.model.UserPreferences;

public class UserLoadedEvent {

    final UserPreferences user;

    public UserLoadedEvent(UserPreferences user) {
        this.user = user;
    }

    public UserPreferences getUser() {
        return user;
    }
}
