/*
 * Carries one page of chat threads from the "chats" key, together with the since, offset and
 * count_in_window values that Gson reads from the same response.
 */
package com.bratetec.model.result;

import com.bratetec.model.MessageThread;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageThreadResult {

    @SerializedName("chats")
    private List<MessageThread> threads;

    /**
     * Primitive fields keep 0 when the JSON has no matching key, so a missing since or offset
     * reads as 0 and cannot be told apart from a real 0.
     */
    @SerializedName("since")
    private long since;

    @SerializedName("offset")
    private long offset;

    @SerializedName("count_in_window")
    private int countInWindow;

    public List<MessageThread> getThreads() {
        return threads;
    }

    public void setThreads(List<MessageThread> threads) {
        this.threads = threads;
    }

    public long getSince() {
        return since;
    }

    public void setSince(long since) {
        this.since = since;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public int getCountInWindow() {
        return countInWindow;
    }

    public void setCountInWindow(int countInWindow) {
        this.countInWindow = countInWindow;
    }
}
