/*
 * Registers PurchaseFeedbackViewModel with Hilt's view-model factory through two Dagger modules:
 * BindsModule puts the instance into a map keyed by its class, and KeyModule enters the same class
 * in the key set the factory checks first.
 */
package app.feedback4;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PurchaseFeedbackViewModel_HiltModules {
  private PurchaseFeedbackViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(PurchaseFeedbackViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PurchaseFeedbackViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "app.feedback4.PurchaseFeedbackViewModel";
    }

    /**
     * Both maps use PurchaseFeedbackViewModel's class as the key, so this entry and the binding's
     * entry are looked up by the same class.
     */
    @Provides
    @IntoMap
    @ClassKey(PurchaseFeedbackViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
