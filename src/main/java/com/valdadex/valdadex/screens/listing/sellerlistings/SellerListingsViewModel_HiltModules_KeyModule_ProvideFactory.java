/*
 * Exposes KeyModule.provide as a stateless factory whose single instance is created lazily by
 * InstanceHolder and returned by every create() call.
 */
package com.valdadex.valdadex.screens.listing.sellerlistings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SellerListingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SellerListingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide returns null; here provide returns a constant, so
    // the check always passes.
    return Preconditions.checkNotNullFromProvides(SellerListingsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SellerListingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SellerListingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
