/*
 * Shows the detail of one PushNotification passed in through the launching Intent. onCreate binds
 * the views, then initialize reads the extra, fills the title, message and thumbnail, and sets up
 * the close button. Finally it loads the user's preferences. When the preferences arrive, the
 * current user is stored and its image is drawn blurred as the background. newIntent builds the
 * Intent this screen expects.
 */
package com.bratetec.app.notification.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.app.Extras;
import com.bratetec.model.PushNotification;
import com.bratetec.model.result.PreferenceResult;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bumptech.glide.Glide;

public class NotificationDetailActivity extends BaseActivity
{
    ImageView backgroundView;
    private ImageView iconView;
    private TextView nameView;
    private TextView descriptionView;
    private Button closeButton;

    private PushNotification notification;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        backgroundView = (ImageView) findViewById(R.id.background);
        iconView = (ImageView) findViewById(R.id.thumb);
        nameView = (TextView) findViewById(R.id.name);
        descriptionView = (TextView) findViewById(R.id.description);
        closeButton = (Button) findViewById(R.id.close);
        // Must follow the view lookups, since initialize writes into every bound view.
        initialize();
    }

    public void loadUser()
    {
        // The subscription goes to collect; each emitted result replaces the stored user and
        // reloads the blurred background from that user's image.
        collect(
                userResource.getPreferences().subscribe(new SimpleSubscriber<PreferenceResult>()
                {
                    @Override
                    public void onNext(PreferenceResult result)
                    {
                        setMe(result.getUser());
                        loadBlurBackground(backgroundView, getMe().getUserImage());
                    }
                })
        );
    }

    private void initialize()
    {
        // Precondition: the Intent carries the notification put in by newIntent; without it this
        // is null and setNotificationView fails on getTitle.
        notification = getIntent().getParcelableExtra(Extras.NOTIFICATION);
        setNotificationView(notification);
        showHomeActionBar();
        // The close button ends the screen with a slide-down transition rather than a plain
        // finish.
        closeButton.setOnClickListener(view -> endWithSlideDown());
        loadUser();
    }

    public void setNotificationView(PushNotification notification)
    {
        nameView.setText(notification.getTitle());
        descriptionView.setText(notification.getMessage());
        // The thumbnail is center-cropped and cross-faded into the icon view.
        Glide.with(this)
                .load(notification.getThumbUrl())
                .centerCrop()
                .crossFade()
                .into(iconView);
    }

    public static Intent newIntent(Context context, PushNotification notification)
    {
        Intent intent = new Intent(context, NotificationDetailActivity.class);
        intent.putExtra(Extras.NOTIFICATION, notification);
        return intent;
    }
}
