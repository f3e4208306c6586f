/*
 * Hosts the screen for connecting one health app service and forwards its lifecycle, menu and
 * activity-result callbacks to a presenter. The service arrives as a parcelable extra that
 * newIntent puts in. onCreate uses the service's name to choose either a plain
 * ConnectHealthAppPresenter or a ConnectShealthAppPresenter wrapping one, wires the Ui's listeners
 * to that presenter, and then calls its onCreate. Ui and Presenter are the two contracts between
 * the view and that logic.
 */
package com.bratetec.app.health.connect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.app.Extras;
import com.bratetec.app.common.ui.ActivityUiImpl;
import com.bratetec.biz.health.ShealthConnectionManager;
import com.bratetec.model.Account;
import com.bratetec.model.AppService;
import com.bratetec.model.constant.HealthService;

public class ConnectHealthAppServiceActivity extends BaseActivity {

    static final String TAG = ConnectHealthAppServiceActivity.class.getSimpleName();

    private Presenter presenter;

    public static Intent newIntent(Activity activity, AppService appService) {
        Intent intent = new Intent(activity, ConnectHealthAppServiceActivity.class);
        // The key has to match the one read in onCreate and in ConnectHealthAppPresenter.onCreate;
        // all three use Extras.APP_SERVICE.
        intent.putExtra(Extras.APP_SERVICE, appService);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_external_app);

        Intent intent = getIntent();
        Ui ui = new ConnectHealthAppUi(this);

        AppService appService = intent.getParcelableExtra(Extras.APP_SERVICE);
        ActivityUiImpl activityUi = new ActivityUiImpl(this);
        // Calling equals on the SHEALTH key means a null service name picks the plain presenter; a
        // missing extra still throws on getName().
        if (HealthService.SHEALTH.getName().equals(appService.getName())) {
            presenter = new ConnectShealthAppPresenter(new ShealthConnectionManager(this), ui, activityUi,
                    new ConnectHealthAppPresenter(ui, activityUi));
        } else {
            presenter = new ConnectHealthAppPresenter(ui, activityUi);
        }

        // Listeners are wired before presenter.onCreate, which then hands the service to
        // ui.setAppService.
        ui.setEventListeners(presenter);
        presenter.onCreate(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onBackPressed() {
        endWithSlideRight();
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        presenter.onCreateOptionsMenu(menu, inflater);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the presenter decides; super is not called, so items the presenter returns false
        // for never reach the base class.
        return presenter.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // The presenter is notified before the base class's onDestroy runs.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public interface Ui {

        void showToast(String message);

        void setEventListeners(Presenter presenter);

        void enableSync(AppService appService, Account account);

        void disableSync();

        void setConnectStatus(boolean isEnabled);

        void setAppService(AppService appService);
    }

    public interface Presenter {

        void onCreate(Intent intent);

        void onResume();

        void onDestroy();

        void onCreateOptionsMenu(Menu menu, MenuInflater inflater);

        boolean onOptionsItemSelected(MenuItem item);

        void onSyncStepsCheckChanged(boolean isChecked);

        void onSyncWeightCheckChanged(boolean isChecked);

        void onSyncWorkoutCheckChanged(boolean isChecked);

        void onConnectButtonClick(View view);

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * CONNECT_EXTERNAL_APP is the code ConnectHealthAppPresenter passes when it starts the connect
     * flow. The distinct values 0 and 1 keep the two kinds of result apart when they come back
     * through onActivityResult.
     */
    public interface RequestCode {
        int SELECT_SHEALTH_DEVICE = 0;
        int CONNECT_EXTERNAL_APP = 1;
    }

}
