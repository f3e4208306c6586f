package com.bratetec.utility.rx;

import rx.Subscriber;
import timber.log.Timber;

/**
 * A Subscriber whose callbacks all default to doing nothing, except onError, which logs the
 * error. Subclasses override the callbacks they need.
 */
public class SimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Timber.e(e, "Subscriber error");
    }

    @Override
    public void onNext(T t) {
    }
}
