/*
 * Declares a single operation, push token registration, whose Observable emits a Boolean result.
 */
package com.bratetec.datasource.manager;

import rx.Observable;

public interface MeResource {
    Observable<Boolean> registerPushToken();
}
