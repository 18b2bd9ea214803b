/*
 * Feeds CardVerificationViewModel into Hilt's view-model map, with BindsModule supplying the
 * instance under its class key and KeyModule marking that key and recording the full class name as
 * a string.
 */
package app.cardverification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Puts CardVerificationViewModel into Hilt's view-model map, under its class name in both modules.
 */
public final class CardVerificationViewModel_HiltModules {
  private CardVerificationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(CardVerificationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CardVerificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "app.cardverification.CardVerificationViewModel";
    }

    /**
     * Keyed by the same class as the binding above; only the key's presence matters, the true
     * value adds nothing.
     */
    @Provides
    @IntoMap
    @ClassKey(CardVerificationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
