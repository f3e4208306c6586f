/*
 * Menu screen with two buttons that open the e-mail and push notification settings screens.
 * onCreate finds both buttons before initialize attaches their click listeners, and both listeners
 * go through launchActivity.
 */
package com.bratetec.app.settings.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;

public class NotificationSelectionSettingsActivity extends BaseActivity {

    private Button emailButton;
    private Button pushButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_notifications);
        emailButton = (Button) findViewById(R.id.email_button);
        pushButton = (Button) findViewById(R.id.push_button);
        initialize();
    }

    private void initialize() {
        setActionBarWithBackNavigator("Notification Settings");

        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchActivity(EmailNotificationSettingsActivity.class);
            }
        });

        pushButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchActivity(PushNotificationSettingsActivity.class);
            }
        });
    }

    /**
     * Both buttons start their screen through this method, so a change to the transition or the
     * intent affects both. The intent carries only the target class and no extras.
     */
    final void launchActivity(Class<? extends Activity> activity) {
        startWithSlideLeft(new Intent(this, activity));
    }
}
