package com.bratetec.model.result;

import com.google.gson.annotations.SerializedName;

/**
 * A single number under "count" (unread notifications).
 */
public class CountResult {

    /**
     * 0 when "count" is absent.
     */
    @SerializedName("count")
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
