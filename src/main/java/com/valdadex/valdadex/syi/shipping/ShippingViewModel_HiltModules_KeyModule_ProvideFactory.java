/*
 * Hands Dagger the string returned by KeyModule.provide(). provide() throws a NullPointerException
 * if that method returns null. create() always returns one shared instance, built the first time
 * the holder class loads.
 */
package com.valdadex.valdadex.syi.shipping;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShippingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ShippingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ShippingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ShippingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShippingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
