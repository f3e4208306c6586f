/*
 * Holds the awards from a response's "results" key, read directly into the storage-layer award
 * type rather than a separate response model.
 */
package com.bratetec.model.result;

import com.bratetec.datasource.realm.model.RealmAward;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AwardsResult {

    @SerializedName("results")
    private List<RealmAward> awards;

    public List<RealmAward> getAwards() {
        return awards;
    }

    public void setAwards(List<RealmAward> awards) {
        this.awards = awards;
    }
}
