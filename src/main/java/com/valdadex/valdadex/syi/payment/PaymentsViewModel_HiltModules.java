/*
 * Registers PaymentsViewModel with Hilt's view-model machinery. BindsModule adds it to the
 * view-model map under its class key, and KeyModule adds its name and a key-set entry that mark
 * the class as Hilt-provided.
 */
package com.valdadex.valdadex.syi.payment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentsViewModel_HiltModules {
  private PaymentsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the PaymentsViewModel class key to the instance Dagger builds, typed as ViewModel.
     */
    @Binds
    @IntoMap
    @ClassKey(PaymentsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PaymentsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The fully qualified class name of PaymentsViewModel, collected into a string set.
      return "com.valdadex.valdadex.syi.payment.PaymentsViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(PaymentsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      // The value carries no data; the presence of the key in the key set is what counts.
      return true;
    }
  }
}
