/*
 * Collects the module instances a MainComponent is made from and creates the component. Setters
 * reject null and return the builder for chaining. build() checks the two required modules,
 * default-constructs the other four, then passes the builder itself to the component constructor,
 * which reads these fields directly.
 */
package com.bratetec.module;

import dagger.internal.Preconditions;

public final class DaggerMainComponent$Builder {
  /**
   * Package-private so the component's initialize can read each module; each is null until a
   * setter or build() assigns it.
   */
  MainModule mainModule;

  DataSourceModule dataSourceModule;

  NetModule netModule;

  CoreModule coreModule;

  ReactiveModule reactiveModule;

  DateTimeModule dateTimeModule;

  DaggerMainComponent$Builder() {}

  public final MainComponent build() {
    // MainModule and NetModule have no default. If either is unset, build() throws before any
    // optional module is created, so the builder is left unchanged.
    if (mainModule == null) {
      throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
    }
    if (netModule == null) {
      throw new IllegalStateException(NetModule.class.getCanonicalName() + " must be set");
    }
    // The remaining modules are created with no-argument constructors only when unset, and the
    // defaults are stored in this builder, so a second build() reuses these module objects.
    if (reactiveModule == null) {
      this.reactiveModule = new ReactiveModule();
    }
    if (dataSourceModule == null) {
      this.dataSourceModule = new DataSourceModule();
    }
    if (dateTimeModule == null) {
      this.dateTimeModule = new DateTimeModule();
    }
    if (coreModule == null) {
      this.coreModule = new CoreModule();
    }
    return new DaggerMainComponent(this);
  }

  /**
   * Calling a setter again replaces the earlier module; null fails in Preconditions.checkNotNull
   * with a NullPointerException.
   */
  public final DaggerMainComponent$Builder mainModule(final MainModule mainModule) {
    this.mainModule = Preconditions.checkNotNull(mainModule);
    return this;
  }

  public final DaggerMainComponent$Builder dataSourceModule(
      final DataSourceModule dataSourceModule) {
    this.dataSourceModule = Preconditions.checkNotNull(dataSourceModule);
    return this;
  }

  public final DaggerMainComponent$Builder netModule(final NetModule netModule) {
    this.netModule = Preconditions.checkNotNull(netModule);
    return this;
  }

  public final DaggerMainComponent$Builder coreModule(final CoreModule coreModule) {
    this.coreModule = Preconditions.checkNotNull(coreModule);
    return this;
  }

  public final DaggerMainComponent$Builder reactiveModule(final ReactiveModule reactiveModule) {
    this.reactiveModule = Preconditions.checkNotNull(reactiveModule);
    return this;
  }

  public final DaggerMainComponent$Builder dateTimeModule(final DateTimeModule dateTimeModule) {
    this.dateTimeModule = Preconditions.checkNotNull(dateTimeModule);
    return this;
  }
}
