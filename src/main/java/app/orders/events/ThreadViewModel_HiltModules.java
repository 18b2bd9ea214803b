/*
 * Registers ThreadViewModel for Hilt view-model injection: BindsModule binds the Hilt-built
 * instance into the class-keyed HiltViewModelMap, and KeyModule contributes its qualified name to
 * a string set and marks its class in the key-set map.
 */
package app.orders.events;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Puts ThreadViewModel into Hilt's view-model map, under its class name in both modules.
 */
public final class ThreadViewModel_HiltModules {
  /**
   * Never instantiated; Dagger only reads the nested modules' annotated methods.
   */
  private ThreadViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(ThreadViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ThreadViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal ThreadViewModel's package plus class name.
      return "app.orders.events.ThreadViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(ThreadViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
