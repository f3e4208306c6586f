/*
 * Sets up the message thread list screen: it builds the view wrapper and presenter, links row taps
 * to the presenter, starts the load, and ends the presenter's work on destroy.
 */
package com.bratetec.app.chat.thread;

import android.os.Bundle;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.app.common.ui.ActivityUiImpl;

public class MessageThreadActivity extends BaseActivity {

    private MessageThreadPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message_thread);
        setActionBarTitleAsHome("Inbox");

        // Must come after setContentView, since the wrapper looks up its views by id.
        final MessageThreadUi ui = new MessageThreadUiImpl(this);
        presenter = new MessageThreadPresenterImpl(ui, new ActivityUiImpl(this));

        ui.registerEvents(presenter);
        presenter.onCreate();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
