package com.bratetec.module;

import dagger.internal.Preconditions;

import rx.subscriptions.CompositeSubscription;

import javax.inject.Provider;

/**
 * Every get builds a new CompositeSubscription, so each injected presenter gets its own.
 */
public final class ReactiveModule_ProvideCompositeSubscriptionFactory implements Provider<CompositeSubscription> {
    private final com.bratetec.module.ReactiveModule module;

    public ReactiveModule_ProvideCompositeSubscriptionFactory(com.bratetec.module.ReactiveModule module) {
        // Checked only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public final CompositeSubscription get() {
        return Preconditions.checkNotNull(module.provideCompositeSubscription(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider<CompositeSubscription> create(com.bratetec.module.ReactiveModule module) {
        return new com.bratetec.module.ReactiveModule_ProvideCompositeSubscriptionFactory(module);
    }
}
