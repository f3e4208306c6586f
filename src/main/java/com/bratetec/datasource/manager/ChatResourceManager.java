/*
 * Wraps blocking chat API calls in RxJava Observables, using fromCallable so each network call
 * runs only when the Observable is subscribed, and passes every chain through the inherited
 * schedulers() transformer. Threads come back sorted newest-updated first. User, club and game
 * message fetches use a window covering the last DEFAULT_DAY_AGO days up to now, in epoch seconds
 * taken from the injected TimeProvider. A thread fetch takes an explicit window and page and
 * reverses the returned list. All three post methods funnel into postMessage, which puts the id in
 * one of three slots and can attach an image resolved from a content URI.
 */
package com.bratetec.datasource.manager;

import android.content.Context;
import android.net.Uri;

import com.bratetec.datasource.net.api.ChatApi;
import com.bratetec.model.Message;
import com.bratetec.model.MessageThread;
import com.bratetec.model.result.MessageResult;
import com.bratetec.utility.TimeProvider;
import com.bratetec.utility.image.ImageFile;
import com.bratetec.utility.image.PathFinder;

import java.io.File;
import java.util.Collections;
import java.util.List;

import retrofit.mime.TypedFile;

import rx.Observable;

public class ChatResourceManager extends BaseResourceManager
        implements ChatResource {
    final Context context;
    final ChatApi api;
    final TimeProvider timeProvider;

    /**
     * Length in days of the default fetch window used by since(); 7 days is 604800 seconds.
     */
    static final int DEFAULT_DAY_AGO = 7;

    /**
     * Selects which of the three target id slots postMessage fills.
     */
    enum Type { USER, CLUB, GAME }

    public ChatResourceManager(
            Context context, ChatApi api, TimeProvider timeProvider) {
        this.context = context;
        this.api = api;
        this.timeProvider = timeProvider;
    }

    @Override
    public Observable<List<MessageThread>> getMessageThreads() {
        // Building this Observable does no network work; the API call is deferred to subscription
        // by fromCallable.
        return Observable
                .fromCallable(() -> api.getMessageThreads().getThreads())
                .map(messageThreads -> {
                    // Sorts in place by updatedAt, descending: a thread at 300 goes before one at
                    // 100, and equal times compare as 0, so the stable sort keeps their existing
                    // order.
                    Collections.sort(messageThreads, (left, right) -> {
                        if (left.getUpdatedAt() == right.getUpdatedAt()) {
                            return 0;
                        }
                        return left.getUpdatedAt() < right.getUpdatedAt() ? 1 : -1;
                    });
                    return messageThreads;
                })
                .compose(schedulers());
    }

    ////////////////////////////////////////////////////////////////////////////////
    // users

    @Override
    public Observable<List<Message>> getUserMessages(int profileUserId, int offset){
        // Fills only the user id slot, with 0 for club and game; offset pages within the default
        // window ending now.
        return Observable.fromCallable(
                () -> api.getMessages(profileUserId, 0, 0,
                        since(), until(), offset).getMessages())
                .compose(schedulers());
    }

    ////////////////////////////////////////////////////////////////////////////////
    // clubs

    @Override
    public Observable<List<Message>> getClubMessages(int clubId, int offset) {
        return Observable.fromCallable(
                () -> api.getMessages(0, clubId, 0,
                        since(), until(), offset).getMessages())
                .compose(schedulers());
    }

    ////////////////////////////////////////////////////////////////////////////////
    // games

    @Override
    public Observable<List<Message>> getGameMessages(int gameId, int offset) {
        return Observable.fromCallable(
                () -> api.getMessages(0, 0, gameId,
                        since(), until(), offset).getMessages())
                .compose(schedulers());
    }

    ////////////////////////////////////////////////////////////////////////////////
    // messages

    @Override
    public Observable<MessageResult> getMessages(
            MessageThread thread, long since, long until, int page, int count) {
        // All three target ids are read from the thread, whichever it targets, and the message
        // list inside the result is reversed in place before that same result object is emitted.
        return Observable.fromCallable(
                () -> api.getMessages(thread.getTargetUserId(),
                        thread.getTargetClubId(), thread.getTargetGameId(),
                        since, until, page, count))
                .map(messageResult -> {
                    Collections.reverse(messageResult.getMessages());
                    return messageResult;
                })
                .compose(schedulers());
    }

    @Override
    public Observable<Boolean> deleteMessage(long messageId) {
        return Observable
                .fromCallable(() -> { api.deleteMessage(messageId); return true; })
                .compose(schedulers());
    }

    @Override
    public Observable<Message> postClubMessage(long clubId, String content, ImageFile imageFile) {
        return postMessage(Type.CLUB, clubId, content, imageFile);
    }

    @Override
    public Observable<Message> postUserMessage(long otherUserId, String content, ImageFile imageFile) {
        return postMessage(Type.USER, otherUserId, content, imageFile);
    }

    @Override
    public Observable<Message> postGameMessage(long gameId, String content, ImageFile imageFile) {
        return postMessage(Type.GAME, gameId, content, imageFile);
    }

    Observable<Message> postMessage(Type type, long id,
                                    String content, ImageFile imageFile) {
        return Observable
                .fromCallable(() -> {
                    // A null imageFile posts without an image; otherwise the image URI's string
                    // form is resolved to a file.
                    TypedFile imageTypedFile = imageFile == null
                            ? null
                            : newImageTypedFile(imageFile.getUri().toString());
                    // The id goes in as a string in exactly one positional slot, with null in the
                    // others; any type other than USER or CLUB falls through to the game slot.
                    String idStr = Long.toString(id);
                    if (type == Type.USER) {
                        return api.postMessage(idStr, null, null, content, imageTypedFile);
                    } else if (type == Type.CLUB) {
                        return api.postMessage(null, idStr, null, content, imageTypedFile);
                    } else {
                        return api.postMessage(null, null, idStr, content, imageTypedFile);
                    }
                })
                .compose(schedulers());
    }

    ////////////////////////////////////////////////////////////////////////////////
    // utilities

    TypedFile newImageTypedFile(String imagePath) {
        if (imagePath == null) return null;

        // If PathFinder cannot map the URI to a path and returns null, the raw string is used as
        // the file path instead.
        String realPath = PathFinder.getPath(context, Uri.parse(imagePath));
        File file = realPath == null ? new File(imagePath) : new File(realPath);
        // The upload always declares image/png and the fixed name image.png, whatever the source
        // file holds.
        return new TypedFile("image/png", file) {
            @Override
            public String fileName() { return "image.png"; }
        };
    }

    long since() { return since(DEFAULT_DAY_AGO); }
    /**
     * Whole epoch seconds; for example, 12345678 ms gives 12345.
     */
    long until() { return timeProvider.currentMillis() / 1000L; }
    long since(int daysBefore) {
        // Subtracts whole days of 86400 seconds from a fresh until() reading: with until at
        // 1000000 and 7 days, the result is 395200.
        return until() - 86400 * daysBefore;
    }
}
