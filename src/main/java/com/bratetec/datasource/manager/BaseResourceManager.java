/*
 * Gives each resource manager its injected shared dependencies, a Gson instance, and one scheduler
 * transformer that every query uses.
 */
package com.bratetec.datasource.manager;

import android.app.Application;

import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;
import com.bratetec.module.Injector;
import com.bratetec.utility.TimeProvider;
import com.google.gson.Gson;

import javax.inject.Inject;

import org.joda.time.format.DateTimeFormatter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseResourceManager {

    @Inject
    protected SharedPreferencesResource sharedPreferences;

    @Inject
    protected Application application;

    @Inject
    protected DateTimeFormatter simpleDateTimeFormatter;

    @Inject
    protected TimeProvider timeProvider;

    protected Gson gson;

    protected BaseResourceManager() {
        // Injection happens in the base constructor, so the protected fields are already set when
        // a subclass constructor body runs.
        Injector.$().inject(this);
        gson = new Gson();
    }

    protected <T> Observable.Transformer<T, T> schedulers() {
        // Work is subscribed on the IO pool and results are observed on the main thread.
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
