/*
 * Gives Dagger the class name string from the bottom sheet KeyModule. provide() throws a
 * NullPointerException if that value is null. create() always returns a single factory instance,
 * initialized lazily when its holder class is first used.
 */
package com.valdadex.valdadex.syi.shipping.bottomsheet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShippingBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ShippingBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ShippingBottomSheetViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ShippingBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShippingBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
