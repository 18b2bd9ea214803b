/*
 * Dagger reads both nested modules: BindsModule turns the injected AccountViewModel into a
 * ViewModel entry under its class key, and KeyModule marks that same class key in the key-set map
 * and contributes the class's full name as a string.
 */
package app.account2;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Puts AccountViewModel into Hilt's view-model map, under its class name in both modules.
 */
public final class AccountViewModel_HiltModules {
  private AccountViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(AccountViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    /**
     * Never instantiated: Dagger calls the static provider methods without an instance.
     */
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // A literal copy of the full class name; it does not follow a move or rename of the class.
      return "app.account2.AccountViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(AccountViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
