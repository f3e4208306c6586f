/*
 * Backs the join-by-code screen. When the go button is clicked, the text in the code editor is
 * passed to the activity's presenter. Errors slide in as a notification inside the sticky
 * container, using a configuration built once in the constructor. Toasts use the application
 * context.
 */
package com.bratetec.app.club.ui;

import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bratetec.R;
import com.bratetec.app.club.activity.JoinClubActivity;
import com.bratetec.app.common.BaseUi;
import com.bratetec.view.RoundedOutlineButton;
import com.gitonway.lee.niftynotification.lib.Configuration;
import com.gitonway.lee.niftynotification.lib.Effects;
import com.gitonway.lee.niftynotification.lib.NiftyNotificationView;

public class JoinClubUiImpl extends BaseUi implements JoinClubUi {
    final RelativeLayout stickyContainer;
    final EditText codeEditor;
    final RoundedOutlineButton goButton;
    final Configuration stickyConfiguration;
    protected ActionBar actionBar;

    public JoinClubUiImpl(@NonNull JoinClubActivity activity) {
        super(activity);
        stickyContainer = (RelativeLayout)activity.findViewById(R.id.sticky_container);
        codeEditor = (EditText) activity.findViewById(R.id.code_editor);
        goButton = (RoundedOutlineButton) activity.findViewById(R.id.button_go);
        actionBar = activity.getSupportActionBar();

        // The code is read on each click, so the presenter receives the text exactly as typed at
        // that moment, with no trimming here.
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.getJoinClubPresenter().onGoButtonClick(view, codeEditor.getText().toString());
            }
        });
        // These are the same settings as the create-club form's banner, but they are kept
        // separately, so changing one does not change the other.
        stickyConfiguration = new Configuration.Builder()
                .setBackgroundColor("#ff3232")
                .setDispalyDuration(2000)
                .setTextColor("#FFFFFF")
                .setTextPadding(5)
                .setViewHeight(60)
                .setTextLines(2)
                .setTextGravity(Gravity.CENTER)
                .build();
    }

    @Override
    public void showError(String msg) {
        // A view with id sticky_container must be in the layout to host the banner.
        NiftyNotificationView.build(activity, msg, Effects.SLIDE_ON_TOP, R.id.sticky_container, stickyConfiguration)
                .show();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }
}
