/*
 * Exposes KeyModule.provide as a stateless factory, shared as one lazily created instance through
 * InstanceHolder, with a null check on the provided string.
 */
package com.valdadex.valdadex.screens.listing.sellercard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SellerCardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SellerCardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SellerCardViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Holder-class idiom: the JVM creates INSTANCE on first access from create(), and class
     * initialization makes that thread-safe.
     */
    private static final SellerCardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SellerCardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
