/*
 * Two Dagger modules register ReferralViewModel with Hilt. BindsModule adds the instance to the
 * view-model map keyed by class, and KeyModule adds its name to a string set and a true entry to
 * the key-set map.
 */
package referral2;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;

/**
 * Puts ReferralViewModel into Hilt's view-model map, under its class name in both modules.
 */
public final class ReferralViewModel_HiltModules {
  /**
   * The private constructor keeps this holder from being instantiated; only its nested modules
   * matter.
   */
  private ReferralViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(ReferralViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ReferralViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "referral2.ReferralViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(ReferralViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
