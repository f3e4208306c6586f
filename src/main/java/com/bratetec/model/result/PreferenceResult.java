/*
 * Collects the flag schemes and the user's preferences from one response into a single Model, with
 * the schemes held as an ArrayList.
 */
package com.bratetec.model.result;

import com.bratetec.model.FlagScheme;
import com.bratetec.model.Model;
import com.bratetec.model.UserPreferences;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PreferenceResult implements Model {

    @SerializedName("flag_schemes")
    private ArrayList<FlagScheme> flagSchemes;

    /**
     * Read from the "preferences" key, although its accessors call it user.
     */
    @SerializedName("preferences")
    private UserPreferences user;

    public ArrayList<FlagScheme> getFlagSchemes() {
        return flagSchemes;
    }

    public void setFlagSchemes(ArrayList<FlagScheme> flagSchemes) {
        this.flagSchemes = flagSchemes;
    }

    public UserPreferences getUser() {
        return user;
    }

    public void setUser(UserPreferences user) {
        this.user = user;
    }
}
