/*
 * Registers BankIdViewModel with Hilt's view-model factory: BindsModule adds the instance to the
 * class-keyed HiltViewModelMap, and KeyModule adds its class to the key-set map and its name to a
 * set of strings.
 */
package com.valdadex.valdadex.screens.web;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BankIdViewModel_HiltModules {
  private BankIdViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(BankIdViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BankIdViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal BankIdViewModel's fully qualified name, so renaming or moving the class means
      // changing this string too.
      return "com.valdadex.valdadex.screens.web.BankIdViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(BankIdViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
