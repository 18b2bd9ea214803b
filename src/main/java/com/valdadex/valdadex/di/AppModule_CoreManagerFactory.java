/*
 * Provides AppModule's CoreManager through a stateless factory shared by all callers of create.
 */
package com.valdadex.valdadex.di;

import com.valdadex.valdadex.managers.CoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_CoreManagerFactory implements Factory<CoreManager> {
  @Override
  public CoreManager get() {
    return coreManager();
  }

  public static AppModule_CoreManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * No caching happens here: two get calls invoke the module method twice, and whether they yield
   * the same object depends on the module.
   */
  public static CoreManager coreManager() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.coreManager());
  }

  private static final class InstanceHolder {
    private static final AppModule_CoreManagerFactory INSTANCE = new AppModule_CoreManagerFactory();
  }
}
