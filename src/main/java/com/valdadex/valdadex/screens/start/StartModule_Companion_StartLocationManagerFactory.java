/*
 * Provides a LocationManager for Dagger by calling StartModule.Companion.startLocationManager,
 * which takes no inputs. The factory holds no state, so create returns one shared instance held in
 * InstanceHolder. Each get() still calls the module method again and rejects null.
 */
package com.valdadex.valdadex.screens.start;

import com.valdadex.valdadex.managers.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StartModule_Companion_StartLocationManagerFactory implements Factory<LocationManager> {
  @Override
  public LocationManager get() {
    return startLocationManager();
  }

  public static StartModule_Companion_StartLocationManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocationManager startLocationManager() {
    return Preconditions.checkNotNullFromProvides(StartModule.Companion.startLocationManager());
  }

  private static final class InstanceHolder {
    private static final StartModule_Companion_StartLocationManagerFactory INSTANCE = new StartModule_Companion_StartLocationManagerFactory();
  }
}
