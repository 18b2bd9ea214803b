/*
 * Supplies the EvbeNoViewModel key string from KeyModule.provide as a Dagger Factory, using one
 * shared factory instance.
 */
package com.valdadex.valdadex.screens.evbeno;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EvbeNoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EvbeNoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // the set never receives a null key.
    return Preconditions.checkNotNullFromProvides(EvbeNoViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EvbeNoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EvbeNoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
