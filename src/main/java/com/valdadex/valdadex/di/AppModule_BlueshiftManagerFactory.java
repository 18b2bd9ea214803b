/*
 * Provides the BlueshiftManager that AppModule returns, taking no dependencies. create always
 * returns the same factory object, and every get call goes back to the module method.
 */
package com.valdadex.valdadex.di;

import com.valdadex.valdadex.managers.BlueshiftManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_BlueshiftManagerFactory implements Factory<BlueshiftManager> {
  @Override
  public BlueshiftManager get() {
    return blueshiftManager();
  }

  public static AppModule_BlueshiftManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Usable without a factory instance; the null check turns a null from the module into an
   * immediate NullPointerException here instead of a later failure where the manager is used.
   */
  public static BlueshiftManager blueshiftManager() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.blueshiftManager());
  }

  private static final class InstanceHolder {
    private static final AppModule_BlueshiftManagerFactory INSTANCE = new AppModule_BlueshiftManagerFactory();
  }
}
