package com.bratetec.model.result;

import com.bratetec.model.Message;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a thread's messages and the number of messages in the requested time window.
 */
public class MessageResult {

    /**
     * Newest first as sent; ChatResourceManager reverses it in place.
     */
    @SerializedName("messages")
    private List<Message> messages = new ArrayList<>();

    /**
     * All messages in the since..until window, not only this page; more than a page's 100 means
     * the next page is asked for.
     */
    @SerializedName("count")
    private int count;

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
