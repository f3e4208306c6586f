/*
 * Holds the app-wide MainComponent in a static field. initialize() sets up Realm and builds the
 * component from four modules, and $() hands the component to callers.
 */
package com.bratetec.module;

import com.bratetec.MainApplication;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public final class Injector {
  private static volatile MainComponent singleton = null;

  public static void initialize(MainApplication application) {
    // A second call throws before touching Realm, so setup runs at most once unless setComponent
    // first resets the field to null.
    if (singleton != null) {
      throw new IllegalArgumentException("Components can only initialized once!");
    }

    // Initialize Realm
    Realm.init(application);
    // deleteRealmIfMigrationNeeded makes Realm wipe the local database instead of migrating it
    // when the schema changes.
    Realm.setDefaultConfiguration(new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build());

    singleton =
        DaggerMainComponent.builder()
            .mainModule(new MainModule(application))
            .netModule(new NetModule(application))
            .dataSourceModule(new DataSourceModule())
            .coreModule(new CoreModule())
            .build();
  }

  /**
   * Replaces the held component without the once-only check that initialize() applies.
   */
  public static void setComponent(MainComponent singleton) {
    Injector.singleton = singleton;
  }

  /**
   * Returns null until initialize() or setComponent() has run.
   */
  public static MainComponent $() {
    return singleton;
  }
}
