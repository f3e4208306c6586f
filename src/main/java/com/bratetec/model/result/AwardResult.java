/*
 * Wraps the single award that Gson reads from a response's "result" key, which is an object rather
 * than a list.
 */
package com.bratetec.model.result;

import com.bratetec.model.Award;
import com.google.gson.annotations.SerializedName;

public class AwardResult {

    @SerializedName("result")
    private Award award;

    public Award getAward() {
        return award;
    }

    public void setAward(Award award) {
        this.award = award;
    }
}
