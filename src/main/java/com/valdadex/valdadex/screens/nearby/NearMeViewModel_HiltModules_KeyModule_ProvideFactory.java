/*
 * Supplies the NearMeViewModel key string to Dagger as a Factory. create returns one shared
 * instance, and both get and the static provide forward to KeyModule.provide.
 * checkNotNullFromProvides rejects a null result.
 */
package com.valdadex.valdadex.screens.nearby;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NearMeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NearMeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NearMeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder is initialized only on its first use, which is the first call to create, and
   * the JVM creates the single instance once.
   */
  private static final class InstanceHolder {
    private static final NearMeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NearMeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
