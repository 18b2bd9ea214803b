/*
 * Provides the LocationManager that AppModule returns, needing no inputs and sharing one factory
 * instance.
 */
package com.valdadex.valdadex.di;

import com.valdadex.valdadex.managers.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_LocationManagerFactory implements Factory<LocationManager> {
  @Override
  public LocationManager get() {
    return locationManager();
  }

  public static AppModule_LocationManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocationManager locationManager() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.locationManager());
  }

  /**
   * Built when the holder class is first loaded, which happens on the first create call, and
   * reused afterward.
   */
  private static final class InstanceHolder {
    private static final AppModule_LocationManagerFactory INSTANCE = new AppModule_LocationManagerFactory();
  }
}
