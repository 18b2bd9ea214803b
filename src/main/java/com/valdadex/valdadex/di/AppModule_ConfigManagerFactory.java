/*
 * Provides AppModule's ConfigManager with no inputs; one shared factory instance serves every
 * request.
 */
package com.valdadex.valdadex.di;

import com.valdadex.valdadex.managers.ConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ConfigManagerFactory implements Factory<ConfigManager> {
  @Override
  public ConfigManager get() {
    return configManager();
  }

  public static AppModule_ConfigManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call reaches AppModule afresh; nothing in this class caches the manager, and a null
   * result raises a NullPointerException.
   */
  public static ConfigManager configManager() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.configManager());
  }

  private static final class InstanceHolder {
    private static final AppModule_ConfigManagerFactory INSTANCE = new AppModule_ConfigManagerFactory();
  }
}
