/*
 * Two Dagger modules, both keyed by VerificationViewModel's class, let Hilt's view-model factory
 * build it: one binds the injected instance into the ViewModel map, the other flags the class in
 * the key-set map and adds its full name to a string set.
 */
package app.auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Puts VerificationViewModel into Hilt's view-model map, under its class name in both modules.
 */
public final class VerificationViewModel_HiltModules {
  private VerificationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(VerificationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(VerificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "app.auth.VerificationViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(VerificationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
