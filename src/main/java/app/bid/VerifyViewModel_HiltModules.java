/*
 * Lets Hilt create VerifyViewModel: BindsModule puts the injected instance in the ViewModel map
 * under its class key, and KeyModule adds that class key with the value true to the key-set map
 * and the full class name to a string set.
 */
package app.bid;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;

/**
 * Puts VerifyViewModel into Hilt's view-model map, under its class name in both modules.
 */
public final class VerifyViewModel_HiltModules {
  private VerifyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(VerifyViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(VerifyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "app.bid.VerifyViewModel";
    }

    /**
     * Must use the same class key as the binds method above, or the key set and the binding map
     * would disagree.
     */
    @Provides
    @IntoMap
    @ClassKey(VerifyViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
