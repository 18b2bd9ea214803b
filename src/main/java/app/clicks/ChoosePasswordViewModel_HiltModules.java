/*
 * Hooks ChoosePasswordViewModel into Hilt through two Dagger modules. BindsModule's @Binds
 * contributes the view model to the qualified ViewModel map under its Class key. KeyModule puts a
 * true flag under that key into the key-set map and adds the qualified class name to a string set.
 */
package app.clicks;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Puts ChoosePasswordViewModel into Hilt's view-model map, under its class name in both modules.
 */
public final class ChoosePasswordViewModel_HiltModules {
  /**
   * This class only holds the nested modules and is never instantiated.
   */
  private ChoosePasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(ChoosePasswordViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ChoosePasswordViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This literal has to track the class's package and name by hand.
      return "app.clicks.ChoosePasswordViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(ChoosePasswordViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
