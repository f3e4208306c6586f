/*
 * Runs the chat message screen. onCreate inflates the layout and toolbar, then wires a
 * MessageUiImpl view, a MessagePresenterImpl and an ImagePicker together. Creation, destruction
 * and activity results are passed on to the presenter. newIntent packs the MessageThread into the
 * intent that onCreate later hands to the presenter.
 */
package com.bratetec.app.chat.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.app.Extras;
import com.bratetec.app.common.ui.ActivityUiImpl;
import com.bratetec.model.MessageThread;
import com.bratetec.utility.image.ImagePicker;

public class MessageActivity extends BaseActivity {

    MessageUi ui;
    MessagePresenter presenter;

    public static Intent newIntent(Context context, MessageThread thread) {
        Intent result = new Intent(context, MessageActivity.class);
        result.putExtra(Extras.MESSAGE_THREAD, thread);
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setDefaultToolbar();

        ui = new MessageUiImpl(this);
        presenter = new MessagePresenterImpl(
                ui,
                new ActivityUiImpl(this),
                new ImagePicker(this));
        // Events are registered before presenter.onCreate, so anything the presenter triggers
        // while reading the intent already reaches a view that is wired up.
        ui.registerEvents(presenter);
        presenter.onCreate(getIntent());
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded so the presenter, which holds the ImagePicker, can handle the result before
        // the framework's default handling runs.
        presenter.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
