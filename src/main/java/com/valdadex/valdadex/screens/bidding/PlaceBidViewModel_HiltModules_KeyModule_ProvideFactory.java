/*
 * Wraps KeyModule.provide() as a Factory of String. One shared factory is used, and each get()
 * returns the same name string.
 */
package com.valdadex.valdadex.screens.bidding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlaceBidViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlaceBidViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Fails with an error if the module method ever returns null, instead of passing null into the
   * string set.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PlaceBidViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder on the first create() call, which gives a lazy, thread-safe
   * singleton without locking.
   */
  private static final class InstanceHolder {
    private static final PlaceBidViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlaceBidViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
