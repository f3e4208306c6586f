/*
 * Typed list whose elements are UserPreferences objects, not some other user type.
 */
package com.bratetec.model.collection;

import com.bratetec.model.UserPreferences;

import java.util.ArrayList;

public class Users extends ArrayList<UserPreferences> {
}
