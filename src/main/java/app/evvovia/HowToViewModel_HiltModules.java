/*
 * Makes HowToViewModel known to Hilt. One nested module binds the class into the view model map.
 * The other adds its qualified name to a string set and adds a true key-set entry under the class
 * key.
 */
package app.evvovia;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * This holder only groups the nested modules, and its private constructor keeps it from being
 * created elsewhere.
 */
public final class HowToViewModel_HiltModules {
  private HowToViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(HowToViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HowToViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "app.evvovia.HowToViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(HowToViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
