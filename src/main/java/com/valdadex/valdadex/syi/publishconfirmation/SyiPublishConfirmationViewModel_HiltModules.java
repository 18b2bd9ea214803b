/*
 * Registers SyiPublishConfirmationViewModel with Hilt: BindsModule puts the view model into the
 * class-keyed ViewModel map. KeyModule contributes its qualified name to a string set plus a true
 * flag in the key-set map. The outer class and both modules have private constructors, so none of
 * them is instantiated.
 */
package com.valdadex.valdadex.syi.publishconfirmation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SyiPublishConfirmationViewModel_HiltModules {
  private SyiPublishConfirmationViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(SyiPublishConfirmationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SyiPublishConfirmationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The qualified class name is a literal, not derived from the class, so it must be updated
      // by hand if the class moves or is renamed.
      return "com.valdadex.valdadex.syi.publishconfirmation.SyiPublishConfirmationViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(SyiPublishConfirmationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
