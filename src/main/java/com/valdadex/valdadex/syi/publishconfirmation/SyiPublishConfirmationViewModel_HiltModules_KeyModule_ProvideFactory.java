/*
 * Exposes KeyModule.provide() as a Dagger Factory<String>; one stateless instance is shared
 * through a lazily loaded holder class.
 */
package com.valdadex.valdadex.syi.publishconfirmation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyiPublishConfirmationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SyiPublishConfirmationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module ever yields null, so callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(SyiPublishConfirmationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SyiPublishConfirmationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SyiPublishConfirmationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
