/*
 * Provides a Realm from AppModule through a shared factory with no inputs; the FunFactsManager
 * factory takes a Realm through a provider.
 */
package com.valdadex.valdadex.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

public final class AppModule_RealmFactory implements Factory<Realm> {
  @Override
  public Realm get() {
    return realm();
  }

  public static AppModule_RealmFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call reaches the module again; nothing is cached in this class.
   */
  public static Realm realm() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.realm());
  }

  private static final class InstanceHolder {
    private static final AppModule_RealmFactory INSTANCE = new AppModule_RealmFactory();
  }
}
