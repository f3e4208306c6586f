/*
 * A Provider for PropertyFormatter. On each get it reads the current UnitType from its own
 * provider and passes it to CoreModule.providePropertyFormatter, which builds a new formatter. A
 * null return becomes a NullPointerException with the given message.
 */
package com.bratetec.module;

import dagger.internal.Preconditions;

import com.bratetec.biz.formatter.PropertyFormatter;
import com.bratetec.model.constant.UnitType;

import javax.inject.Provider;

public final class CoreModule_ProvidePropertyFormatterFactory
        implements Provider<PropertyFormatter> {
    private final CoreModule module;
    private final Provider<UnitType> typeProvider;

    public CoreModule_ProvidePropertyFormatterFactory(
            CoreModule module, Provider<UnitType> typeProvider) {
        assert module != null;
        this.module = module;
        assert typeProvider != null;
        this.typeProvider = typeProvider;
    }

    @Override
    public PropertyFormatter get() {
        // The unit type is read again on every call, so a later get can follow a changed unit
        // setting if the UnitType provider returns a new value.
        return Preconditions.checkNotNull(
                module.providePropertyFormatter(typeProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider<PropertyFormatter> create(
            CoreModule module, Provider<UnitType> typeProvider) {
        return new CoreModule_ProvidePropertyFormatterFactory(module, typeProvider);
    }
}
