/*
 * Player membership states read by Gson or by of(), which maps any unmatched string to UNKNOWN.
 */
package com.bratetec.model.constant;

import com.google.gson.annotations.SerializedName;

public enum GameUserStatus {

    @SerializedName(value = "joined")
    JOINED,

    @SerializedName(value = "invited")
    INVITED,

    @SerializedName(value = "dead")
    DEAD,

    UNKNOWN;

    /**
     * Case-sensitive; a null argument throws NullPointerException.
     */
    public static GameUserStatus of(String s) {
        return s.equals("joined") ? JOINED :
                s.equals("invited") ? INVITED :
                        s.equals("dead") ? DEAD : UNKNOWN;
    }

}
