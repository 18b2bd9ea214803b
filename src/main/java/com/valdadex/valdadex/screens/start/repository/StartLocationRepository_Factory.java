/*
 * Assembles StartLocationRepository from a Context and the app's LocationManager, both resolved
 * from providers only when get() is called. create() gives a new factory per call, and newInstance
 * constructs the repository directly from supplied values.
 */
package com.valdadex.valdadex.screens.start.repository;

import android.content.Context;

import com.valdadex.valdadex.managers.LocationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartLocationRepository_Factory implements Factory<StartLocationRepository> {
  private final Provider<Context> contextProvider;

  /**
   * This is the app's own com.valdadex.valdadex.managers.LocationManager, not
   * android.location.LocationManager; the import decides which one is used.
   */
  private final Provider<LocationManager> locationManagerProvider;

  public StartLocationRepository_Factory(Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider) {
    this.contextProvider = contextProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public StartLocationRepository get() {
    return newInstance(contextProvider.get(), locationManagerProvider.get());
  }

  public static StartLocationRepository_Factory create(Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new StartLocationRepository_Factory(contextProvider, locationManagerProvider);
  }

  public static StartLocationRepository newInstance(Context context,
      LocationManager locationManager) {
    return new StartLocationRepository(context, locationManager);
  }
}
