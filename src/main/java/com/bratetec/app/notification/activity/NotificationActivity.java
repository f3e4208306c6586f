/*
 * Hosts the notification list screen and hands its behaviour to a presenter. onCreate builds the
 * generic activity UI and the notification UI and gives both to the presenter. It then wires the
 * UI's listeners and signals creation. Menu creation passes the delete-all and trash items to the
 * presenter, and item selection and destruction are forwarded to it. The presenter therefore owns
 * all menu and list logic.
 */
package com.bratetec.app.notification.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.app.common.ui.ActivityUi;
import com.bratetec.app.common.ui.ActivityUiImpl;
import com.bratetec.app.notification.presenter.NotificationPresenter;
import com.bratetec.app.notification.presenter.NotificationPresenterImpl;
import com.bratetec.app.notification.ui.NotificationUi;
import com.bratetec.app.notification.ui.NotificationUiImpl;

public class NotificationActivity extends BaseActivity
{
    private ActivityUi activityUi;
    private NotificationUi notificationUi;
    private NotificationPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        // The layout must be set first so both UI objects can find their views.
        activityUi = new ActivityUiImpl(this);
        notificationUi = new NotificationUiImpl(this);
        presenter = new NotificationPresenterImpl(activityUi, notificationUi);
        // Listeners are registered before onActivityCreated so events raised while the presenter
        // loads reach it.
        notificationUi.registerEventListeners(presenter);
        presenter.onActivityCreated();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        presenter.onActivityDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_notification, menu);
        MenuItem deleteAllItem = menu.findItem(R.id.notification_menu_delete_all);
        MenuItem trashItem = menu.findItem(R.id.notification_menu_delete);
        presenter.onCreateOptionsMenu(deleteAllItem, trashItem);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The presenter alone decides whether an item, including the home button, is handled;
        // super is never consulted.
        return presenter.onOptionsItemSelected(item);
    }

    public static Intent newIntent(Context context)
    {
        return new Intent(context, NotificationActivity.class);
    }
}
