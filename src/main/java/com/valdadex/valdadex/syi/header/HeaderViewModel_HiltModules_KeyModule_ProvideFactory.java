/*
 * Supplies HeaderViewModel's qualified name as a Dagger Factory of String by delegating to
 * KeyModule.provide. A single shared factory instance serves every caller.
 */
package com.valdadex.valdadex.syi.header;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HeaderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HeaderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The provided string is checked here, so a null result throws instead of reaching the
    // injected set.
    return Preconditions.checkNotNullFromProvides(HeaderViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is created when create() first touches this class, and class
   * initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final HeaderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HeaderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
