/*
 * Guides the user through linking one health data source, passed in as an AppService extra.
 * Connect either opens the service's connect URL or, for S-Health, binds a HealthDataStore, asks
 * for read permission on step count and exercise, records the local device and opens a device
 * picker. Results return through onActivityResult under the two request codes, and both paths end
 * in launchAboutYouActivity. Separately, each onResume reloads the accounts and moves ahead as
 * soon as any account is enabled. The data store is shared by connectShealth, requestPermission
 * and onDestroy.
 */
package com.bratetec.activity.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.app.Extras;
import com.bratetec.fragment.misc.MessageDialogFragment;
import com.bratetec.logging.Logs;
import com.bratetec.model.Account;
import com.bratetec.model.AppService;
import com.bratetec.model.collection.Accounts;
import com.bratetec.model.constant.HealthService;
import com.bratetec.utility.misc.Toaster;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bumptech.glide.Glide;
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.samsung.android.sdk.healthdata.HealthDataService;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthDevice;
import com.samsung.android.sdk.healthdata.HealthDeviceManager;
import com.samsung.android.sdk.healthdata.HealthPermissionManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SetupHealthAppServiceActivity extends BaseActivity  {

    /**
     * Request codes passed to the launch helpers and matched in onActivityResult, so the device
     * picker result can be told apart from the external connect result.
     */
    interface RequestCode {
        int SELECT_SHEALTH_DEVICE = 0;
        int CONNECT_EXTERNAL_APP = 1;
    }

    private AppService appService;

    private TextView titleView;
    private TextView instructionMessageView;
    private TextView connectButton;
    private TextView cancelButton;
    private ImageView logoView;

    /**
     * Built in setupSHealth. A failed initialization is only logged, so the screen still opens.
     */
    private HealthDataService shealthDataService;
    /**
     * Null until the first S-Health connect tap and replaced on every later tap, which is why the
     * disconnect calls check it first.
     */
    private HealthDataStore shealthDataStore;

    /**
     * The AppService must be attached, because initialize reads it and dereferences it with no
     * null check.
     */
    public static Intent newIntent(Activity activity, AppService appService) {
        Intent intent = new Intent(activity, SetupHealthAppServiceActivity.class);
        intent.putExtra(Extras.APP_SERVICE, appService);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_health_app_service);
        titleView = (TextView) findViewById(R.id.title_view);
        instructionMessageView = (TextView) findViewById(R.id.instruction_message);
        connectButton = (TextView) findViewById(R.id.connect_button);
        cancelButton = (TextView) findViewById(R.id.cancel_button);
        logoView = (ImageView) findViewById(R.id.logo);
        initialize();
    }

    public void setupSHealth() {
        shealthDataService = new HealthDataService();
        try {
            // Exceptions are caught broadly and logged, so a failing S-Health SDK does not stop
            // onboarding for other services.
            shealthDataService.initialize(this);
        } catch (Exception e) {
            Logs.e("Failed to initialize HealthDataService() due to: " + e.getMessage(), e);
        }
    }

    public void initialize() {
        setupSHealth();
        hideActionBar();
        // Launching without the APP_SERVICE extra fails on the next line, where getName is called.
        appService = getIntent().getParcelableExtra(Extras.APP_SERVICE);
        titleView.setText(String.format("Let's setup %s for you...", appService.getName()));


        // if the health app service is not an external service, then display
        // it's an app installed locally on the device.
        if(appService.isExternal()) {
            instructionMessageView.setText(getString(R.string.connect_health_instructions));
        }
        else {
            instructionMessageView.setText(getString(R.string.install_health_app_instructions));
        }

        connectButton.setOnClickListener(v -> {
            // The match is by name against the HealthService constant, not by the external flag,
            // so an S-Health entry always takes the SDK path.
            if(appService.getName().equals(HealthService.SHEALTH.getName())) {   // S-Health is special
                connectShealth();
            }
            else {
                // The outcome comes back in onActivityResult under CONNECT_EXTERNAL_APP.
                launchConnectExternalService(appService.getConnectUrl(), RequestCode.CONNECT_EXTERNAL_APP);
            }
        });

        cancelButton.setOnClickListener(v -> finish());

        Glide.with(this).load(appService.getImage()).centerCrop().into(logoView);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after the picker or connect activity
        // closes, so an account enabled elsewhere moves the user on.
        loadAccounts();
    }

    public void loadAccounts() {
        collect(accountResource.getAccounts().subscribe(new SimpleSubscriber<Accounts>() {
            @Override
            public void onNext(Accounts accounts) {
                // One enabled account is enough. An empty list, or a list where every account is
                // disabled, keeps the user on this screen.
                boolean hasAtLeastOneAccountEnabled = false;
                for(Account account : accounts) {
                    if(account.isEnabled()) {
                        hasAtLeastOneAccountEnabled = true;
                        break;
                    }
                }
                if(hasAtLeastOneAccountEnabled) {
                    launchAboutYouActivity();
                }
            }
        }));
    }

    public void connectShealth() {
        HealthDataStore.ConnectionListener connectionListener = new HealthDataStore.ConnectionListener() {
            @Override
            public void onConnected() {
                requestPermission();
            }

            @Override
            public void onConnectionFailed(HealthConnectionErrorResult error) {
                handleConnectionError(error);
            }

            @Override
            public void onDisconnected() {
            }
        };
        // The store from an earlier tap is disconnected before it is replaced, so repeated taps do
        // not stack connections.
        if(shealthDataStore != null) {
            shealthDataStore.disconnectService();
        }
        shealthDataStore = new HealthDataStore(this, connectionListener);
        shealthDataStore.connectService();
    }

    public void requestPermission() {
        Set<HealthPermissionManager.PermissionKey> keys = new HashSet<>();
        // Both keys are READ permissions, one on the step count data type and one on the exercise
        // data type.
        HealthPermissionManager.PermissionKey stepCount = new HealthPermissionManager.PermissionKey("com.samsung.health.step_count", HealthPermissionManager.PermissionType.READ);
        HealthPermissionManager.PermissionKey exercise = new HealthPermissionManager.PermissionKey("com.samsung.health.exercise", HealthPermissionManager.PermissionType.READ);
        keys.add(stepCount);
        keys.add(exercise);
        HealthPermissionManager permissionManager = new HealthPermissionManager(shealthDataStore);
        permissionManager.requestPermissions(keys, this)
                .setResultListener(result -> {
                    Map<HealthPermissionManager.PermissionKey, Boolean> resultMap = result.getResultMap();
                    // Accepted only if both keys are present and mapped to true. The containsKey
                    // checks short-circuit before get, so a missing key is never unboxed.
                    boolean accepted = resultMap.containsKey(stepCount) && resultMap.get(stepCount)
                            && resultMap.containsKey(exercise) && resultMap.get(exercise);
                    if (accepted) {
                        sharedPreferences.setConnectSamsungHealth(true);
                        final HealthDeviceManager deviceManager = new HealthDeviceManager(shealthDataStore);
                        HealthDevice localDevice = deviceManager.getLocalDevice();
                        // The local device UUID is stored as a default before the picker opens. A
                        // successful picker result overwrites it later.
                        sharedPreferences.setSelectedShealthDeviceUuid(localDevice.getUuid());
                        sharedPreferences.setConnectSamsungHealth(true);
                        launchSelectShealthDeviceActivity(new ArrayList<>(deviceManager.getAllDevices()), RequestCode.SELECT_SHEALTH_DEVICE);
                    } else {
                        Toaster.l("Permissions are not set. S-Health is not connected");
                    }
                });
    }

    public void handleConnectionError(HealthConnectionErrorResult error) {
        String message = "Connection with S Health is not available.";
        if (error.hasResolution()) {
            // Each listed error code gets its own message and any other resolvable code gets a
            // generic one. Without a resolution, the initial message is kept.
            switch(error.getErrorCode()) {
                case 2:
                    message = "Please install S Health 4.0 or newer.";
                    break;
                case 4:
                    message = "Please upgrade S Health to 4.0 or newer.";
                    break;
                case 6:
                    message = "Please enable S Health.";
                    break;
                case 9:
                    message = "Please agree with S Health policy.";
                    break;
                default:
                    message = "Please make S Health available.";
                    break;
            }
        }
        Logs.d("handleConnectionError: " + message);
        final MessageDialogFragment fragment = MessageDialogFragment.newInstance(message, "CANCEL", "OK");
        // When the SDK offers a resolution, the click hands off to resolveErrorQuietly. In every
        // case the dialog is dismissed afterwards.
        fragment.setOnClickListener(v -> {
            if (error.hasResolution()) {
                Logs.d("Has resolution, so resolve!");
                resolveErrorQuietly(error);
            }
            else {
                Logs.d("Has NO resolution, dismiss!");
            }
            fragment.dismiss();
        });
        showDialog(fragment, MessageDialogFragment.TAG);
    }

    public void resolveErrorQuietly(HealthConnectionErrorResult result) {
        // The dialog listener only calls this with the error it captured, so a null here is
        // treated as a programming error, not a runtime condition.
        if(result == null) {
            throw new IllegalArgumentException("Resolve error == null?");
        }

        try {
            result.resolve(this);
        } catch(Exception e) {
            Logs.d("Failed to resolve error for S-HEALTH app: " + e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        // Releases the S-Health connection if a connect attempt created one.
        if(shealthDataStore != null) {
            shealthDataStore.disconnectService();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. Cancelled or other results go straight to super with no
        // navigation.
        switch(resultCode) {
            case RESULT_OK:
                switch(requestCode) {

                    case RequestCode.SELECT_SHEALTH_DEVICE:
                        // Both child activities return their payload under the "data" extra: a
                        // HealthDevice from the picker and a boolean from the external connect
                        // flow.
                        HealthDevice selectedDevice = data.getParcelableExtra("data");
                        sharedPreferences.setSelectedShealthDeviceUuid(selectedDevice.getUuid());
                        launchAboutYouActivity();
                        break;

                    case RequestCode.CONNECT_EXTERNAL_APP:
                        // Defaults to false, so a result without the extra keeps the user here.
                        boolean isFinishedConnectingExternalService = data.getBooleanExtra("data", false);
                        if(isFinishedConnectingExternalService) {
                            launchAboutYouActivity();
                        }
                        break;
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }



}
