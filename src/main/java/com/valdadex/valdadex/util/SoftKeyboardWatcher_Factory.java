/*
 * Supplies SoftKeyboardWatcher to Dagger: get and newInstance build a new instance on each call,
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
public final class SoftKeyboardWatcher_Factory implements Factory<SoftKeyboardWatcher> {
  @Override
  public SoftKeyboardWatcher get() {
    return newInstance();
  }

  public static SoftKeyboardWatcher_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SoftKeyboardWatcher newInstance() {
    return new SoftKeyboardWatcher();
  }

  private static final class InstanceHolder {
    private static final SoftKeyboardWatcher_Factory INSTANCE = new SoftKeyboardWatcher_Factory();
  }
}
