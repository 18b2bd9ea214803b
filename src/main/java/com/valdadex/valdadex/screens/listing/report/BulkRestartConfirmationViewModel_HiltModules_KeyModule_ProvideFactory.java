/*
 * Supplies the view model's key string from KeyModule as a Dagger factory, sharing one stateless
 * instance across all callers.
 */
package com.valdadex.valdadex.screens.listing.report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BulkRestartConfirmationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BulkRestartConfirmationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module ever returns null, instead of passing null on.
    return Preconditions.checkNotNullFromProvides(BulkRestartConfirmationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class delays creating the shared instance until create is first called.
     */
    private static final BulkRestartConfirmationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BulkRestartConfirmationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
