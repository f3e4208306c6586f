/*
 * Drives the screen that connects one external health service. It reads the service from the
 * launching intent, loads the user's accounts on every resume, and keeps either the account for
 * that service or a disconnected placeholder. Toggling a sync checkbox changes the held account
 * and sends all its flags to the account resource, then redraws from the reply. The connect button
 * either deletes the account and reloads through onResume, or starts the service's connect flow.
 * Every subscription goes through collect and is released together in onDestroy through dispose.
 */
package com.bratetec.app.health.connect;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.bratetec.app.Extras;
import com.bratetec.app.common.presenter.BasePresenter;
import com.bratetec.app.common.ui.ActivityUi;
import com.bratetec.datasource.manager.AccountResource;
import com.bratetec.model.Account;
import com.bratetec.model.AppService;
import com.bratetec.model.collection.Accounts;
import com.bratetec.module.Injector;
import com.bratetec.utility.rx.SimpleSubscriber;

import javax.inject.Inject;

import rx.Subscription;

public class ConnectHealthAppPresenter extends BasePresenter implements ConnectHealthAppServiceActivity.Presenter {

    private ConnectHealthAppServiceActivity.Ui ui;

    private ActivityUi activity;

    @Inject
    protected AccountResource accountResource;

    AppService appService;

    /**
     * The account currently shown; the sync handlers change it in place and onResume replaces it,
     * so it is the state every handler shares.
     */
    Account account;

    public ConnectHealthAppPresenter(ConnectHealthAppServiceActivity.Ui ui, ActivityUi activity) {
        this.ui = ui;
        this.activity = activity;
        // Injection runs in the constructor so accountResource and the inherited preferences are
        // set before onCreate or onResume use them.
        Injector.$().inject(this);

        account = new Account();
    }

    @Override
    public void onCreate(Intent intent) {
        appService = intent.getParcelableExtra(Extras.APP_SERVICE);

        // newDisconnectedAccount reads appService.getName(), so appService has to be assigned
        // first.
        account = newDisconnectedAccount();

        ui.setAppService(appService);
    }

    @Override
    public void onDestroy() {
        dispose();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so coming back to this screen reads the accounts again and picks
        // up one that was linked in the meantime.
        collect(accountResource.getAccounts()
                .compose(schedulers())
                .subscribe(new SimpleSubscriber<Accounts>() {
                    @Override
                    public void onNext(Accounts accounts) {
                        // Use the account that belongs to this app service, if there is one
                        account = newDisconnectedAccount();
                        for (Account existingAccount : accounts) {
                            // The first account whose service name matches wins; with no match,
                            // account is a disconnected placeholder.
                            if (existingAccount.getService().equals(appService.getName())) {
                                account = existingAccount;
                                break;
                            }
                        }
                        // With no accounts, or none for this service, the view shows the
                        // placeholder as disconnected with all three sync flags off.
                        setAccountView(account);
                    }
                }));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled; any other id returns false so the caller can treat it as
        // unhandled.
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                activity.endWithSlideDown();
                result = true;
                break;
        }

        return result;
    }

    @Override
    public void onSyncStepsCheckChanged(boolean isChecked) {
        // The held account is changed first so that the update below sends the new flag together
        // with the current values of the other three.
        account.setSyncSteps(isChecked);
        updateAccount(account);
    }

    @Override
    public void onSyncWeightCheckChanged(boolean isChecked) {
        account.setSyncWeight(isChecked);
        updateAccount(account);
    }

    @Override
    public void onSyncWorkoutCheckChanged(boolean isChecked) {
        account.setSyncWorkouts(isChecked);
        updateAccount(account);
    }

    @Override
    public void onConnectButtonClick(View view) {
        // An enabled account counts as connected, so the same button disconnects; otherwise it
        // opens the service's connect URL with the CONNECT_EXTERNAL_APP request code.
        if (account.isEnabled()) {
            disconnect(account);
        } else {
            activity.startConnectExternalService(appService.getConnectUrl(), ConnectHealthAppServiceActivity.RequestCode.CONNECT_EXTERNAL_APP);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    void disconnect(Account account) {
        Subscription subscription = accountResource.deleteAccount(account.getId())
                .compose(schedulers())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean deleted) {
                        // After the delete, the list is reloaded through onResume, which falls
                        // back to the placeholder once the service has no account.
                        onResume();
                    }
                });
        collect(subscription);
    }

    void updateAccount(Account account) {
        Subscription subscription = accountResource.updateAccount(account.getId(), account.isSyncSteps(),
                account.isSyncWorkouts(), account.isSyncWeight(), account.isEnabled())
                .compose(schedulers())
                .subscribe(new SimpleSubscriber<Account>() {
                    @Override
                    public void onNext(Account updatedAccount) {
                        // The view is drawn from the returned account, but the held account field
                        // is not replaced by it.
                        setAccountView(updatedAccount);
                    }
                });
        collect(subscription);
    }

    void setAccountView(Account updatedAccount) {
        ui.setConnectStatus(updatedAccount.isEnabled());
        ui.enableSync(appService, updatedAccount);
    }

    /**
     * Builds an account for the current user and this service, with enabled and all three sync
     * flags false; it needs appService set and preferences injected.
     */
    private Account newDisconnectedAccount() {
        Account placeholder = new Account();
        placeholder.setUserId(preferences.getUser().getId());
        placeholder.setEnabled(false);
        placeholder.setService(appService.getName());
        placeholder.setSyncSteps(false);
        placeholder.setSyncWeight(false);
        placeholder.setSyncWorkouts(false);
        return placeholder;
    }
}
