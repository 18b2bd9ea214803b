/*
 * Supplies OutageDropdownUtil to Dagger: get and newInstance build a new instance on each call,
 * while create returns one shared factory held in a lazily loaded InstanceHolder.
 */
package com.valdadex.valdadex.util;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OutageDropdownUtil_Factory implements Factory<OutageDropdownUtil> {
  @Override
  public OutageDropdownUtil get() {
    return newInstance();
  }

  public static OutageDropdownUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OutageDropdownUtil newInstance() {
    return new OutageDropdownUtil();
  }

  private static final class InstanceHolder {
    private static final OutageDropdownUtil_Factory INSTANCE = new OutageDropdownUtil_Factory();
  }
}
