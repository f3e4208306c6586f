/*
 * Runs a chat screen for one message thread: it loads history in time windows, sends text or an
 * image to the thread's user, club or game, deletes the user's own messages and appends matching
 * incoming comments. The thread, the signed-in user's id and the event-bus registration are set up
 * in onCreate, so it must run before the other callbacks; onDestroy calls dispose and unregisters.
 * Every network call is handed to collect. The Window object is shared by onCreate and
 * onPullToRefresh: each loaded result slides it, so each refresh asks for the next page or an
 * older range.
 */
package com.bratetec.app.chat.message;

import android.content.Intent;
import android.view.View;

import com.bratetec.app.Extras;
import com.bratetec.app.common.presenter.BasePresenter;
import com.bratetec.app.common.ui.ActivityUi;
import com.bratetec.eventbus.CommentEvent;
import com.bratetec.model.Message;
import com.bratetec.model.MessageThread;
import com.bratetec.model.result.MessageResult;
import com.bratetec.utility.TimeProvider;
import com.bratetec.utility.image.ImageFile;
import com.bratetec.utility.image.ImagePicker;
import com.bratetec.utility.rx.SimpleSubscriber;

import timber.log.Timber;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

public class MessagePresenterImpl extends BasePresenter implements MessagePresenter {

    final MessageUi ui;
    final ActivityUi activity;
    final ImagePicker imagePicker;
    /**
     * Shared paging state; it only moves after a result arrives, in doOnNext.
     */
    final Window window;
    /**
     * Guards pull-to-refresh so a second request cannot start while one is in flight.
     */
    boolean loading = false;
    /**
     * The picked image waiting to be sent; it is kept after a failed send so it can be retried.
     */
    ImageFile selectedImage;
    MessageThread thread;
    /**
     * Compared with sender ids so that only the user's own messages can be deleted.
     */
    long myId;

    // Time range of messages to load next, moving back DAY_BACKS days once a range is exhausted.
    static final class Window {

        /**
         * Each range spans this many days; range n covers from 30*n days ago to 30*(n-1) days ago.
         */
        private static final int DAY_BACKS = 30;
        /**
         * At most three ranges are loaded, covering the last 90 days in total.
         */
        private static final int MAX_MULTIPLIER = 3;
        private static final int LIMIT_PER_WINDOW = 100;

        /**
         * Counts the ranges; it starts at 1 and, once it passes MAX_MULTIPLIER, hasMore turns
         * false.
         */
        int multiplier;
        int page;
        /**
         * since and until are epoch seconds, while now stays in milliseconds and is read once.
         */
        long since;
        long until;

        final long now;

        Window(TimeProvider timeProvider) {
            this.now = timeProvider.currentMillis();
            this.page = 0;
            // Example: now = 1,700,000,000,000 ms gives until = 1,700,000,000 and since =
            // 1,697,408,000, which is 2,592,000 seconds (30 days) earlier.
            this.until = (now / 1000);
            this.since = secondsAgo(DAY_BACKS);
            this.multiplier = 1;
        }

        /**
         * A count above 100 keeps the same range and asks for its next page. Otherwise the range
         * is treated as used up: with multiplier 1 → 2, until takes the old since and since moves
         * to 60 days before now.
         */
        final void slide(MessageResult result) {
            if (result.getCount() > LIMIT_PER_WINDOW) {
                page++;
            } else {
                ++multiplier;
                page = 0;
                // The old lower bound becomes the new upper bound, so the ranges touch without a
                // gap.
                until = since;
                since = secondsAgo(DAY_BACKS * multiplier);
            }
        }

        final boolean hasMore() {
            return multiplier <= MAX_MULTIPLIER;
        }

        /**
         * Measured from the fixed now rather than the current clock, so ranges stay aligned while
         * the screen is open.
         */
        final long secondsAgo(int days) {
            return (now / 1000) - (days * 24 * 60 * 60);
        }

        @Override
        public final String toString() {
            return "Window{" +
                    "multiplier=" + multiplier +
                    ", offset=" + page +
                    ", until=" + until +
                    ", since=" + since +
                    ", now=" + now +
                    '}';
        }
    }


    public MessagePresenterImpl(MessageUi uiComponent, ActivityUi activity, ImagePicker imagePicker) {
        this.ui = uiComponent;
        this.activity = activity;
        this.imagePicker = imagePicker;
        this.window = new Window(TimeProvider.SYSTEM);
    }


    @Override
    public void onCreate(Intent intent) {
        registerEventBus();
        // The user id has to be set before any long click or event can compare sender ids against
        // it.
        myId = preferences.getUser().getId();
        ui.setCurrentUserId(myId);
        thread = intent.getParcelableExtra(Extras.MESSAGE_THREAD);

        setToolbar(thread);

        ui.showProgress(true);
        collect(
                chatResource
                        .getMessages(thread, window.since, window.until, window.page, Window.LIMIT_PER_WINDOW)
                        .doOnNext(messageResult -> window.slide(messageResult))
                        .subscribe(result -> {
                                    ui.showProgress(false);
                                    ui.setMessages(result.getMessages());
                                },
                                throwable -> ui.showProgress(false)));
    }

    void setToolbar(MessageThread thread) {
        // A user target wins over a club, and a club over a game; when all three ids are 0 the
        // toolbar is left unchanged.
        if (thread.getTargetUserId() != 0) {
            ui.setToolbar(thread.getUserName(), thread.getUserImage());
        } else if (thread.getTargetClubId() != 0) {
            ui.setToolbar(thread.getClubName(), thread.getClubImage());
        } else if (thread.getTargetGameId() != 0) {
            ui.setToolbar(thread.getGameName(), thread.getGameImage());
        }
    }

    @Override
    public void onDestroy() {
        dispose();
        unregisterEventBus();
    }

    @Override
    public void onSendButtonClick(View target, final String message) {
        ui.hideKeyboard();

        if (message.isEmpty() && selectedImage == null) {
            ui.showToast("There is nothing to send!");
        } else {
            String msg = message;

            // The server gets the text "picture" when only an image is sent.
            if (message.isEmpty() && selectedImage != null) {
                msg = "picture";
            }

            Observable<Message> postRequest;
            // This uses the same user, club, game order as setToolbar, but with no user or club id
            // the request always goes to the game id, even when that id is 0.
            if (thread.getTargetUserId() != 0) {
                postRequest = chatResource.postUserMessage(thread.getTargetUserId(), msg, selectedImage);
            } else if (thread.getTargetClubId() != 0) {
                postRequest = chatResource.postClubMessage(thread.getTargetClubId(), msg, selectedImage);
            } else {
                postRequest = chatResource.postGameMessage(thread.getTargetGameId(), msg, selectedImage);
            }

            // The preview closes now, but selectedImage is cleared only after a successful send.
            // After an error the image stays selected and its preview is shown again.
            ui.closeImagePreview();
            ui.showSendProgress(true);
            Observable<Message> sendMessageObs = postRequest
                    .doOnNext(m -> {
                            ui.showSendProgress(false);
                            // The selection is cleared only on success, so the error handler below
                            // still finds the image.
                            selectedImage = null;
                    })
                    .doOnError(throwable -> ui.showSendProgress(false));

            collect(sendMessageObs
                    .subscribe(msgItem -> ui.addMessageAtBottom(msgItem),
                               throwable -> {
                                   Timber.e(throwable, throwable.getMessage());
                                   ui.showToast("Message could not be sent!");
                                   if (selectedImage != null) {
                                       ui.showImagePreview(selectedImage.getUri());
                                   }
                               }));
        }
    }

    @Override
    public void onMessageItemClick(View target, int position, Message message) {

    }

    @Override
    public void onMessageItemLongClick(View target, int position, Message message) {
        // Messages from other senders get no dialog.
        if (message.getSenderId() == myId) {
            ui
                .showDeleteDialog((dialog, which) -> {
                    // The row is removed from the list before the server replies; a failed delete
                    // is only logged.
                    ui.deleteMessageAt(position);
                    collect(chatResource.deleteMessage(message.getId())
                                        .subscribe(ok -> Timber.d("Delete ok"),
                                                   throwable -> Timber.e(throwable, throwable.getMessage())));
                });
        }
    }

    @Override
    public void onMessageImageClick(View target, String imageUri) {
        activity.startPhotoViewActivity(imageUri);
    }


    @Override
    public void onAttachmentClick(View target) {
        imagePicker.pickFrom(ImagePicker.Source.GALLERY);
    }


    @Override
    public void onClosePreviewClick(View target) {
        selectedImage = null;
        ui.closeImagePreview();
    }

    @Override
    public void onPreviewImageClick(View target) {
        if (selectedImage != null) {
            activity.startPhotoViewActivity(selectedImage.getUri().toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        collect(
                imagePicker
                .obtainData(requestCode, resultCode, data)
                .subscribe(new SimpleSubscriber<ImageFile>() {
                    @Override
                    public void onNext(ImageFile imageFile) {
                        // A null image is ignored, and a new pick replaces any earlier selection.
                        if (imageFile != null) {
                            selectedImage = imageFile;
                            ui.showImagePreview(selectedImage.getUri());
                        }
                    }
                }));
    }

    @Override
    @Subscribe
    public void onEvent(CommentEvent event) {
        // Only a comment of this chat's thread is added: its club, its game, or the other user's
        // direct message.
        Message message = event.getMessage();
        // Example: for a club thread with target club 7, a comment with clubId 7 is added. In a
        // direct thread, a comment is added only when both its club and game ids are 0 and its
        // sender is the target user.
        boolean ours = thread.getTargetClubId() != 0 ? message.getClubId() == thread.getTargetClubId()
                : thread.getTargetGameId() != 0 ? message.getGameId() == thread.getTargetGameId()
                : message.getClubId() == 0 && message.getGameId() == 0 && message.getSenderId() == thread.getTargetUserId();
        if (ours) {
            ui.addMessageAtBottom(message);
        }
    }


    @Override
    public void onPullToRefresh() {
        // While a load is running and more ranges remain, nothing happens, and the current load
        // stops the spinner when it ends.
        if (!loading && window.hasMore()) {
            loading = true;
            collect(
                    chatResource
                            .getMessages(thread, window.since, window.until, window.page, Window.LIMIT_PER_WINDOW)
                            .doOnNext(messageResult -> window.slide(messageResult))
                            .subscribe(result -> {
                                    loading = false;
                                    ui.addMessagesAtTop(result.getMessages());
                                    ui.setRefreshing(false);
                                }, throwable -> {
                                    loading = false;
                                    Timber.e(throwable, throwable.getMessage());
                                    ui.setRefreshing(false);
                                }));
        } else if (!window.hasMore()) {
            ui.setRefreshing(false);
        }
    }
}
