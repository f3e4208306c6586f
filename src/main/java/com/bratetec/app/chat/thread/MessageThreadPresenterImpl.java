/*
 * Loads message threads when the screen is created, shows them through the UI, and opens the
 * message screen for a tapped thread.
 */
package com.bratetec.app.chat.thread;

import android.view.View;

import com.bratetec.app.common.presenter.BasePresenter;
import com.bratetec.app.common.ui.ActivityUi;
import com.bratetec.model.MessageThread;

import timber.log.Timber;

import java.util.List;

import rx.Observable;

public class MessageThreadPresenterImpl extends BasePresenter implements MessageThreadPresenter {

    final MessageThreadUi ui;
    final ActivityUi activity;

    public MessageThreadPresenterImpl(final MessageThreadUi ui, final ActivityUi activity) {
        this.ui = ui;
        this.activity = activity;
    }

    @Override
    public void onCreate() {
        ui.showProgress(true);
        final Observable<List<MessageThread>> observable = chatResource.getMessageThreads()
                .doOnNext(output ->
                        ui.showProgress(false))
                .doOnError(throwable ->
                        ui.showProgress(false));


        // The error handler logs at debug level, so RxJava does not raise an error for an
        // unhandled failure. The subscription goes to collect, and onDestroy calls dispose.
        collect(observable.subscribe(ui::setMessageThreads, throwable ->
                Timber.d(throwable, throwable.getMessage()))
        );
    }

    @Override
    public void onDestroy() {
        dispose();
    }

    @Override
    public void onThreadItemClick(final View view, final int position, final MessageThread thread) {
        activity.startMessageActivity(thread);
    }
}
