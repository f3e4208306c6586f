/*
 * Declares account operations as Observables: listing accounts, changing per-account sync flags
 * and enabled state, linking an account by code or Facebook token, and deleting one.
 */
package com.bratetec.datasource.manager;

import com.bratetec.model.Account;
import com.bratetec.model.collection.Accounts;

import rx.Observable;

public interface AccountResource {
    Observable<Accounts> getAccounts();

    Observable<Account> updateAccount(long accountId, Boolean syncSteps, Boolean syncWorkouts, Boolean syncWeight, Boolean enabled);

    Observable<Boolean> associateAccount(String code);

    Observable<Boolean> associateFacebookAccount(String facebookToken);

    Observable<Boolean> deleteAccount(long accountId);
}
