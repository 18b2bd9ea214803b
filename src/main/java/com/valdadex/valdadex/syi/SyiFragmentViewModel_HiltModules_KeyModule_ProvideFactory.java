/*
 * Hands Dagger the class-name string from KeyModule through one shared, stateless factory. create
 * always returns the instance held in the nested holder class, which is built the first time the
 * holder is touched. provide wraps the module call in a not-null check that throws if the
 * @Provides method returns null.
 */
package com.valdadex.valdadex.syi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyiFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SyiFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SyiFragmentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Holding the singleton in a nested class delays building it until create first reads it.
     */
    private static final SyiFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SyiFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
