/*
 * Adapts the blocking AccountApi calls to AccountResource. Each call is wrapped in an Observable
 * that runs on the IO scheduler and delivers on the Android main thread.
 */
package com.bratetec.datasource.manager;

import com.bratetec.datasource.net.api.AccountApi;
import com.bratetec.model.Account;
import com.bratetec.model.collection.Accounts;

import rx.Observable;

public class AccountResourceManager extends BaseResourceManager implements AccountResource  {

    private AccountApi accountApi;

    public AccountResourceManager(AccountApi accountApi) {
        super();
        this.accountApi = accountApi;
    }

    @Override
    public Observable<Accounts> getAccounts() {
        // fromCallable defers the network call until subscription, and any exception it throws is
        // delivered through onError.
        return Observable.fromCallable(() -> accountApi.getAccounts())
                .compose(schedulers());
    }

    @Override
    public Observable<Account> updateAccount(long accountId, Boolean syncSteps, Boolean syncWorkouts, Boolean syncWeight, Boolean enabled) {
        return Observable.fromCallable(() -> accountApi.update(accountId, syncSteps, syncWorkouts, syncWeight, enabled))
                .compose(schedulers());
    }

    @Override
    public Observable<Boolean> associateAccount(String code) {
        // Only status 200 yields true, so a 201 or 204 reply would come out as false.
        return Observable.fromCallable(() -> accountApi.associate(code).getStatus() == 200)
                .compose(schedulers());
    }

    @Override
    public Observable<Boolean> associateFacebookAccount(String token) {
        return Observable.fromCallable(() -> accountApi.associateFacebook(token).getStatus() == 200)
                .compose(schedulers());
    }

    @Override
    public Observable<Boolean> deleteAccount(long accountId) {
        // Uses the same status rule as associateAccount: true only for exactly 200.
        return Observable.fromCallable(() -> accountApi.delete(accountId).getStatus() == 200)
                .compose(schedulers());
    }
}
