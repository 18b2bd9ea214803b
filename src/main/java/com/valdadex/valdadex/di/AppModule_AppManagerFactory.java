/*
 * Exposes the AppManager from AppModule through a shared, stateless factory; get delegates
 * straight to the static method, which rejects a null result with a NullPointerException.
 */
package com.valdadex.valdadex.di;

import com.evdelix.toolkit.app.AppManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_AppManagerFactory implements Factory<AppManager> {
  @Override
  public AppManager get() {
    return appManager();
  }

  public static AppModule_AppManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppManager appManager() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.appManager());
  }

  /**
   * Loaded only when create is first called, so the single instance exists no earlier than needed.
   */
  private static final class InstanceHolder {
    private static final AppModule_AppManagerFactory INSTANCE = new AppModule_AppManagerFactory();
  }
}
