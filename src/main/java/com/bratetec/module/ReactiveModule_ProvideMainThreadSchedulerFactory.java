package com.bratetec.module;

import dagger.internal.Preconditions;

import rx.Scheduler;

import javax.inject.Provider;

/**
 * Every get returns the scheduler of the main looper.
 */
public final class ReactiveModule_ProvideMainThreadSchedulerFactory implements Provider<Scheduler> {
    private final com.bratetec.module.ReactiveModule module;

    public ReactiveModule_ProvideMainThreadSchedulerFactory(com.bratetec.module.ReactiveModule module) {
        // Checked only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public final Scheduler get() {
        return Preconditions.checkNotNull(module.provideMainThreadScheduler(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider<Scheduler> create(com.bratetec.module.ReactiveModule module) {
        return new com.bratetec.module.ReactiveModule_ProvideMainThreadSchedulerFactory(module);
    }
}
