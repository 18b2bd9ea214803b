/*
 * Supplies UserSalesManager objects for Dagger: get and newInstance build a new one on every call,
 * while create always returns one shared factory held in a holder class.
 */
package com.valdadex.valdadex.managers;

import dagger.internal.Factory;

public final class UserSalesManager_Factory implements Factory<UserSalesManager> {
  @Override
  public UserSalesManager get() {
    return newInstance();
  }

  public static UserSalesManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserSalesManager newInstance() {
    return new UserSalesManager();
  }

  private static final class InstanceHolder {
    private static final UserSalesManager_Factory INSTANCE = new UserSalesManager_Factory();
  }
}
