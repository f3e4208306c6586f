/*
 * Creates job queues by handing the Application from its provider to MainModule.provideJobManager.
 * The returned queue is checked for null before it is handed out.
 */
package com.bratetec.module;

import android.app.Application;
import dagger.internal.Preconditions;

import com.birbit.android.jobqueue.JobManager;

import javax.inject.Provider;

public final class MainModule_ProvideJobManagerFactory implements Provider<JobManager> {
    private final com.bratetec.module.MainModule module;
    private final Provider<Application> applicationProvider;

    public MainModule_ProvideJobManagerFactory(com.bratetec.module.MainModule module, Provider<Application>
            applicationProvider) {
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public final JobManager get() {
        // Each get builds a brand new JobManager with its own consumers and scheduler
        // registration. Callers that need a single queue must keep the first result instead of
        // calling get again.
        return Preconditions.checkNotNull(module.provideJobManager(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides" +
                " method");
    }

    public static Provider<JobManager> create(com.bratetec.module.MainModule module, Provider<Application>
            applicationProvider) {
        return new com.bratetec.module.MainModule_ProvideJobManagerFactory(module, applicationProvider);
    }
}
