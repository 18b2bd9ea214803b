/*
 * Supplies the ConfigurationManager from AppModule. It has no dependencies, so create returns a
 * holder-backed shared factory, and get forwards to the static method that null-checks the
 * module's result.
 */
package com.valdadex.valdadex.di;

import com.valdadex.valdadex.managers.ConfigurationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ConfigurationManagerFactory implements Factory<ConfigurationManager> {
  @Override
  public ConfigurationManager get() {
    return configurationManager();
  }

  public static AppModule_ConfigurationManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Returns whatever the module method gives on each call; if the module returns null this throws
   * a NullPointerException rather than passing null on.
   */
  public static ConfigurationManager configurationManager() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.configurationManager());
  }

  private static final class InstanceHolder {
    private static final AppModule_ConfigurationManagerFactory INSTANCE = new AppModule_ConfigurationManagerFactory();
  }
}
