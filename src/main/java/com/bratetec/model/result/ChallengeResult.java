/*
 * Holds the challenges from a response's "results" key as storage-layer objects, so the list can
 * be stored without a further conversion step.
 */
package com.bratetec.model.result;

import com.bratetec.datasource.realm.model.RealmChallenge;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChallengeResult {

    @SerializedName("results")
    private List<RealmChallenge> challenges;

    public List<RealmChallenge> getChallenges() {
        return challenges;
    }

    public void setChallenges(List<RealmChallenge> challenges) {
        this.challenges = challenges;
    }
}
