package com.bratetec.module;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Supplies the Rx pieces. provideCompositeSubscription builds a new subscription on every call,
 * so each presenter owns one it can unsubscribe on dispose.
 */
public class ReactiveModule {

    public CompositeSubscription provideCompositeSubscription() {
        return new CompositeSubscription();
    }

    public Scheduler provideIoScheduler() {
        return Schedulers.io();
    }

    public Scheduler provideMainThreadScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
