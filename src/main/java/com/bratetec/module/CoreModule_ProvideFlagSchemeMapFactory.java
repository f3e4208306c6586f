/*
 * A Provider for the flag-scheme map. Each get call first asks the SharedPreferencesResource
 * provider for its resource and passes it to CoreModule.provideFlagSchemeMap. A null result is
 * rejected with a NullPointerException that carries the message. Because the module method makes a
 * fresh HashMap, each get returns a new map.
 */
package com.bratetec.module;

import dagger.internal.Preconditions;

import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;
import com.bratetec.model.FlagScheme;

import java.util.Map;

import javax.inject.Provider;

public final class CoreModule_ProvideFlagSchemeMapFactory
        implements Provider<Map<Integer, FlagScheme>> {
    private final CoreModule module;
    private final Provider<SharedPreferencesResource> sharedPreferencesResourceProvider;

    public CoreModule_ProvideFlagSchemeMapFactory(
            CoreModule module,
            Provider<SharedPreferencesResource> sharedPreferencesResourceProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
        // stored without a check.
        assert module != null;
        this.module = module;
        assert sharedPreferencesResourceProvider != null;
        this.sharedPreferencesResourceProvider = sharedPreferencesResourceProvider;
    }

    @Override
    public Map<Integer, FlagScheme> get() {
        return Preconditions.checkNotNull(
                module.provideFlagSchemeMap(sharedPreferencesResourceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * A static entry point that returns the same factory the constructor builds, typed as a plain
     * Provider.
     */
    public static Provider<Map<Integer, FlagScheme>> create(
            CoreModule module,
            Provider<SharedPreferencesResource> sharedPreferencesResourceProvider) {
        return new CoreModule_ProvideFlagSchemeMapFactory(
                module, sharedPreferencesResourceProvider);
    }
}
