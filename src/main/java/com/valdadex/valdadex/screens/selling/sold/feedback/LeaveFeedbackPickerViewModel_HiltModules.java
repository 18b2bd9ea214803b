/*
 * Registers LeaveFeedbackPickerViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule puts the view model into the HiltViewModelMap map, keyed by its class. KeyModule
 * adds the view model's fully qualified class name to a string set. It also adds a true entry
 * under HiltViewModelMap.KeySet for the same class key.
 */
package com.valdadex.valdadex.screens.selling.sold.feedback;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LeaveFeedbackPickerViewModel_HiltModules {
  private LeaveFeedbackPickerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(LeaveFeedbackPickerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LeaveFeedbackPickerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.valdadex.valdadex.screens.selling.sold.feedback.LeaveFeedbackPickerViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(LeaveFeedbackPickerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
