/*
 * Shows a screen with two buttons, each opening a different friends screen through a shared
 * launcher that slides the new screen in from the left, and sets the action bar title to
 * "Friends".
 */
package com.bratetec.app.friend;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.app.common.ui.ActivityUi;
import com.bratetec.app.common.ui.ActivityUiImpl;
import com.bratetec.app.settings.friends.SearchFriendsActivity;
import com.bratetec.app.settings.friends.SuggestFriendsActivity;

public class FriendSelectionActivity extends BaseActivity {

    private Button searchButton;
    private Button suggestButton;
    ActivityUi launcherUi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls; without it both lookups return
        // null and setting the click listeners throws.
        setContentView(R.layout.activity_friend_selection);

        searchButton = (Button) findViewById(R.id.search_button);
        suggestButton = (Button) findViewById(R.id.suggest_button);
        // Both click listeners read this field only when clicked, so it must be assigned here,
        // before either button can be pressed.
        launcherUi = new ActivityUiImpl(this);

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launcherUi.startActivitySlideLeft(SearchFriendsActivity.class);
            }
        });

        suggestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launcherUi.startActivitySlideLeft(SuggestFriendsActivity.class);
            }
        });

        setActionBarTitleAsHome("Friends");
    }
}
