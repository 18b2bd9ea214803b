/*
 * Exposes AppModule's PermissionManager through a stateless factory; create always returns the
 * holder's single instance.
 */
package com.valdadex.valdadex.di;

import com.evdelix.toolkit.security.PermissionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_PermissionManagerFactory implements Factory<PermissionManager> {
  @Override
  public PermissionManager get() {
    return permissionManager();
  }

  public static AppModule_PermissionManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each invocation calls into the module anew and rejects a null result with a
   * NullPointerException before it can reach an injection site.
   */
  public static PermissionManager permissionManager() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.permissionManager());
  }

  private static final class InstanceHolder {
    private static final AppModule_PermissionManagerFactory INSTANCE = new AppModule_PermissionManagerFactory();
  }
}
