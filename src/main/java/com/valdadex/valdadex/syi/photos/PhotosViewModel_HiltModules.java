/*
 * Registers PhotosViewModel with Hilt. BindsModule binds the view model into the class-keyed
 * ViewModel map, while KeyModule adds its qualified class name to a string set and a true entry,
 * keyed by the same class, to the key set map.
 */
package com.valdadex.valdadex.syi.photos;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PhotosViewModel_HiltModules {
  private PhotosViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(PhotosViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PhotosViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // A literal copy of the class's qualified name, so it does not follow a rename.
      return "com.valdadex.valdadex.syi.photos.PhotosViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(PhotosViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
