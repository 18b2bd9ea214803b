/*
 * Registers MakeOfferViewModel with Hilt's view-model factory. BindsModule binds the instance into
 * HiltViewModelMap under its class key. KeyModule adds the class name to a string set and a true
 * entry to the key-set map.
 */
package makeoffer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Puts MakeOfferViewModel into Hilt's view-model map, under its class name in both modules.
 */
public final class MakeOfferViewModel_HiltModules {
  /**
   * The outer class only groups the two modules and is never instantiated.
   */
  private MakeOfferViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(MakeOfferViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MakeOfferViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The view model's fully qualified name, package plus class.
      return "makeoffer.MakeOfferViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(MakeOfferViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      // The value is only a marker; the class key carries the information.
      return true;
    }
  }
}
