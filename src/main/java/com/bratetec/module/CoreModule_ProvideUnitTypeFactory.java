/*
 * A Provider for UnitType. Each get fetches the SharedPreferencesResource and passes it to
 * CoreModule.provideUnitType, which falls back to METRIC when no user is stored. The null check
 * therefore fails only if a stored user reports a null unit type.
 */
package com.bratetec.module;

import dagger.internal.Preconditions;

import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;
import com.bratetec.model.constant.UnitType;

import javax.inject.Provider;

public final class CoreModule_ProvideUnitTypeFactory implements Provider<UnitType> {
    private final CoreModule module;
    private final Provider<SharedPreferencesResource> sharedPreferencesProvider;

    public CoreModule_ProvideUnitTypeFactory(
            CoreModule module,
            Provider<SharedPreferencesResource> sharedPreferencesProvider) {
        // Checked only with assertions enabled; without them, a null provider shows up later as a
        // NullPointerException inside get.
        assert module != null;
        this.module = module;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public UnitType get() {
        return Preconditions.checkNotNull(
                module.provideUnitType(sharedPreferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Gives the same result as calling the constructor directly, returned as a plain Provider.
     */
    public static Provider<UnitType> create(
            CoreModule module,
            Provider<SharedPreferencesResource> sharedPreferencesProvider) {
        return new CoreModule_ProvideUnitTypeFactory(module, sharedPreferencesProvider);
    }
}
