/*
 * Supplies a FunFactsManager built from a Realm and a ServiceManager. Each get pulls both from
 * their providers, Realm first, and passes them to AppModule; a null result raises a
 * NullPointerException. Since the Realm is fetched at every get, each manager is created with
 * whatever Realm that provider returns at that moment.
 */
package com.valdadex.valdadex.di;

import com.valdadex.valdadex.managers.FunFactsManager;
import com.valdadex.valdadex.network.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class AppModule_FunFactsManagerFactory implements Factory<FunFactsManager> {
  private final Provider<Realm> realmProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  public AppModule_FunFactsManagerFactory(Provider<Realm> realmProvider,
      Provider<ServiceManager> serviceManagerProvider) {
    this.realmProvider = realmProvider;
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public FunFactsManager get() {
    return funFactsManager(realmProvider.get(), serviceManagerProvider.get());
  }

  public static AppModule_FunFactsManagerFactory create(Provider<Realm> realmProvider,
      Provider<ServiceManager> serviceManagerProvider) {
    return new AppModule_FunFactsManagerFactory(realmProvider, serviceManagerProvider);
  }

  /**
   * Direct entry for when a Realm and a ServiceManager are already available.
   */
  public static FunFactsManager funFactsManager(Realm realm, ServiceManager serviceManager) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.funFactsManager(realm, serviceManager));
  }
}
