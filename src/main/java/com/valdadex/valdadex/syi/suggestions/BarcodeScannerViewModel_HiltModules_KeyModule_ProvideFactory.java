/*
 * Exposes KeyModule's BarcodeScannerViewModel class name as a Dagger factory, with one shared
 * instance created lazily through a holder class.
 */
package com.valdadex.valdadex.syi.suggestions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BarcodeScannerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BarcodeScannerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method throws here, which stops a null name from reaching the string
    // set.
    return Preconditions.checkNotNullFromProvides(BarcodeScannerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder defers creating the single instance until create is first called, with no
   * locking needed.
   */
  private static final class InstanceHolder {
    private static final BarcodeScannerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BarcodeScannerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
