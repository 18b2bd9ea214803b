/*
 * Registers StartDisputeViewModel with Hilt's view-model factory. KeyModule adds the class name to
 * a string set and marks the class in the key map, and BindsModule maps the class to the injected
 * instance.
 */
package disputes;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;

/** The Hilt view-model bindings of StartDisputeViewModel (the key set and the map entry). */
public final class StartDisputeViewModel_HiltModules {
  /**
   * Private, so only the nested modules are ever used.
   */
  private StartDisputeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the injected StartDisputeViewModel as a ViewModel under its class key, with no factory
     * method body.
     */
    @Binds
    @IntoMap
    @ClassKey(StartDisputeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(StartDisputeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The fully qualified class name in its disputes package.
      return "disputes.StartDisputeViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(StartDisputeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      // Only presence matters here; the true value carries no further meaning.
      return true;
    }
  }
}
