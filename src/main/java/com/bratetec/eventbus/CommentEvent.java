/*
 * Immutable event holding one Message, set once in the constructor and read through getMessage.
 */
package com.bratetec.eventbus;

import com.bratetec.model.Message;

public class CommentEvent {

    final Message message;

    public CommentEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
