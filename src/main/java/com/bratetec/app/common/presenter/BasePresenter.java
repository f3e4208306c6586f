/*
 * Gives presenters shared services, set by the injector during construction, plus helpers for
 * event-bus registration, background jobs and RxJava threading. Streams passed through
 * observable() or schedulers() subscribe on the IO scheduler and deliver results on the
 * main-thread scheduler. collect() puts their subscriptions into one CompositeSubscription, and
 * dispose() cancels them together.
 */
package com.bratetec.app.common.presenter;

import android.app.Application;

import com.bratetec.datasource.manager.ChatResource;
import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;
import com.bratetec.eventbus.EventBusProxy;
import com.bratetec.job.BaseJob;
import com.bratetec.module.Injector;
import com.bratetec.utility.TimeProvider;
import com.birbit.android.jobqueue.JobManager;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter {

    protected EventBusProxy bus;

    public SharedPreferencesResource preferences;

    protected TimeProvider timeProvider;

    protected ChatResource chatResource;

    public Application app;

    protected CompositeSubscription compositeSubscription;

    protected Scheduler ioScheduler;

    protected Scheduler mainThreadScheduler;

    protected JobManager jobManager;


    protected BasePresenter() {
        // This runs before any subclass constructor body, so the injected fields are already set
        // when a subclass constructor starts.
        Injector.$().inject(this);
    }


    protected void registerEventBus() {
        // The check makes repeated calls harmless, so the presenter is never registered twice.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    protected void unregisterEventBus() {
        if (bus.isRegistered(this)) {
            bus.unregister(this);
        }
    }

    protected void schedule(BaseJob job) {
        jobManager.addJobInBackground(job);
    }

    protected Observable<?> observable(Observable<?> source) {
        return source.subscribeOn(ioScheduler)
                .observeOn(mainThreadScheduler);
    }

    protected void collect(Subscription subscription) {
        compositeSubscription.add(subscription);
    }

    protected void dispose() {
        // In RxJava 1 an unsubscribed composite stays unsubscribed, so any subscription passed to
        // collect() after dispose() is cancelled at once.
        compositeSubscription.unsubscribe();
        compositeSubscription.clear();
    }

    /**
     * Returns the same threading as observable() but keeps the element type T, so it fits
     * compose() without a cast.
     */
    protected <T> Observable.Transformer<T, T> schedulers() {
        return stream -> stream.subscribeOn(ioScheduler)
                .observeOn(mainThreadScheduler);
    }
}
