/*
 * Dagger factory for the key string returned by KeyModule.provide(). It is shared as one instance,
 * which the holder class creates lazily on the first create() call.
 */
package com.valdadex.valdadex.syi.suggestions.result;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BarcodeScannerResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BarcodeScannerResultViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, rather than letting a
    // null value into the graph.
    return Preconditions.checkNotNullFromProvides(BarcodeScannerResultViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BarcodeScannerResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BarcodeScannerResultViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
