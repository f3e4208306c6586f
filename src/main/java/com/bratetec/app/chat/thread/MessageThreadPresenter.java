/*
 * Handles the thread screen's lifecycle and forwards a tapped thread.
 */
package com.bratetec.app.chat.thread;

import android.view.View;

import com.bratetec.model.MessageThread;

public interface MessageThreadPresenter {

    void onCreate();

    void onDestroy();

    void onThreadItemClick(View view, int position, MessageThread thread);
}
