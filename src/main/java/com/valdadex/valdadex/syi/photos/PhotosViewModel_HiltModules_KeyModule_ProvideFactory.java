/*
 * Exposes KeyModule's class-name string as a Dagger Factory. get() and provide() return it after a
 * null check, and create() hands out one shared instance.
 */
package com.valdadex.valdadex.syi.photos;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhotosViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PhotosViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PhotosViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built on the first call to create(), when the holder class is first loaded.
     */
    private static final PhotosViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhotosViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
