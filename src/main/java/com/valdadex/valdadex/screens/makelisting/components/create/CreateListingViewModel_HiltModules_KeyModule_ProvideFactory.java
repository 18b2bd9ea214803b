/*
 * Supplies the string from KeyModule.provide() to Dagger through one shared factory instance. The
 * instance sits in a holder class that the JVM initializes only on the first create() call.
 * provide() rejects a null result with checkNotNullFromProvides.
 */
package com.valdadex.valdadex.screens.makelisting.components.create;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateListingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CreateListingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CreateListingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CreateListingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateListingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
