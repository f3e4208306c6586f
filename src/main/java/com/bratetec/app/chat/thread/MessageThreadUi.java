/*
 * Operations the presenter uses to drive the thread list screen: data, click wiring, progress and
 * toasts.
 */
package com.bratetec.app.chat.thread;

import com.bratetec.model.MessageThread;

import java.util.List;

public interface MessageThreadUi {

    void setMessageThreads(List<MessageThread> threads);

    void registerEvents(MessageThreadPresenter presenter);

    void showProgress(boolean show);

    void showToast(String message);
}
