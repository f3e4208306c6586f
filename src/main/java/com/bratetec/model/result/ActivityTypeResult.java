/*
 * Holds the activity types that Gson reads from the "results" key of a JSON response; the list
 * stays null when that key is absent.
 */
package com.bratetec.model.result;

import com.bratetec.model.ActivityType;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivityTypeResult {

    @SerializedName("results")
    private List<ActivityType> results;

    public List<ActivityType> getResults() {
        return results;
    }

    public void setResults(List<ActivityType> results) {
        this.results = results;
    }
}
