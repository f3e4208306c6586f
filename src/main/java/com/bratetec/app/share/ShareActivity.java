/*
 * Wires up the share screen: it builds a view wrapper and an activity wrapper, joins them with a
 * presenter, and routes button clicks back to that presenter.
 */
package com.bratetec.app.share;

import android.os.Bundle;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.app.common.ui.ActivityUi;
import com.bratetec.app.common.ui.ActivityUiImpl;

public class ShareActivity extends BaseActivity {

    private SharePresenter presenter;
    private ShareUi shareUi;
    private ActivityUi activityUi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before ShareUiImpl is built, because its constructor looks up the buttons in
        // this layout.
        setContentView(R.layout.share_activity);

        shareUi = new ShareUiImpl(this);
        activityUi = new ActivityUiImpl(this);
        presenter = new SharePresenterImpl(shareUi, activityUi);
        shareUi.setOnClickListeners(presenter);
    }

}
