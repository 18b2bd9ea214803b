/*
 * Exposes the CharitiesViewModel key string as a Factory. get and provide both return
 * KeyModule.provide checked to be non-null, and create always hands back one shared instance.
 */
package com.valdadex.valdadex.syi.charities;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CharitiesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CharitiesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CharitiesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The JVM builds this instance the first time InstanceHolder is touched, which makes the
     * singleton lazy and thread-safe through class initialisation.
     */
    private static final CharitiesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CharitiesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
