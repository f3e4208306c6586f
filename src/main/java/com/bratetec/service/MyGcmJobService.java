/*
 * Runs Google Cloud Messaging (GCM) scheduled jobs. It fills its JobManager by injection in the
 * constructor and returns that instance from getJobManager.
 */
package com.bratetec.service;

import com.bratetec.module.Injector;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.scheduling.GcmJobSchedulerService;

/**
 * Replace the base class with one that injects JobManager.
 */
public class MyGcmJobService extends GcmJobSchedulerService {

    protected JobManager jobManager;

    public MyGcmJobService() {

        // Injection runs inside the constructor, so jobManager is already set once construction
        // finishes.
        Injector.$().inject(this);
    }

    @Override
    protected JobManager getJobManager() {

        return jobManager;
    }
}
