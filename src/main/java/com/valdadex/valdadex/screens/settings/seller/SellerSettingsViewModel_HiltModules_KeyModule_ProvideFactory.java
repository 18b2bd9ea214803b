/*
 * Exposes KeyModule.provide as a Dagger Factory<String> for the seller settings view model's name.
 * create returns a single shared instance, created on first access through InstanceHolder. provide
 * turns a null result into an exception through checkNotNullFromProvides.
 */
package com.valdadex.valdadex.screens.settings.seller;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SellerSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SellerSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SellerSettingsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SellerSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SellerSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
