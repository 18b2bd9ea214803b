/*
 * Serves the SyiEditFragmentViewModel key string through a Factory. get forwards to provide, which
 * returns KeyModule.provide after a non-null check, and create returns the one shared instance.
 */
package com.valdadex.valdadex.syi.edit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyiEditFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SyiEditFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SyiEditFragmentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built on the first access to InstanceHolder, so class loading makes the singleton lazy and
     * thread-safe.
     */
    private static final SyiEditFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SyiEditFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
