/*
 * Wraps KeyModule.provide in a Dagger factory that yields the class-name string. The factory holds
 * no state, so create hands back one instance held in InstanceHolder. get calls provide, which
 * throws rather than passing on null if the module method returns null.
 */
package com.valdadex.valdadex.screens.cause.inspiration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CausesInspirationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CausesInspirationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CausesInspirationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CausesInspirationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CausesInspirationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
