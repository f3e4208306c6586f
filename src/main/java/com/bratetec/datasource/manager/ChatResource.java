package com.bratetec.datasource.manager;

import com.bratetec.model.Message;
import com.bratetec.model.MessageThread;
import com.bratetec.model.result.MessageResult;
import com.bratetec.utility.image.ImageFile;

import java.util.List;

import rx.Observable;

/**
 * Chat operations as Observables. The read methods taking an id and offset return plain message
 * lists, while getMessages returns the full MessageResult for one thread.
 */
public interface ChatResource {
    Observable<List<MessageThread>> getMessageThreads();

    Observable<List<Message>> getUserMessages(int profileUserId, int offset);
    Observable<List<Message>> getClubMessages(int clubId, int offset);
    Observable<List<Message>> getGameMessages(int gameId, int offset);

    /**
     * Both since and until bound the time window of the fetch, page picks the page inside it, and
     * count caps how many messages come back.
     */
    Observable<MessageResult> getMessages(MessageThread thread,
                                          long since, long until, int page, int count);

    Observable<Boolean> deleteMessage(long messageId);

    Observable<Message> postClubMessage(long clubId, String content, ImageFile imageFile);
    Observable<Message> postUserMessage(long otherUserId, String content, ImageFile imageFile);
    Observable<Message> postGameMessage(long gameId, String content, ImageFile imageFile);
}
