/*
 * Registers BlockedMemberViewModel for Hilt view-model injection: BindsModule binds the Hilt-built
 * instance into the HiltViewModelMap under its class key, and KeyModule adds its qualified name to
 * a string set and a true entry under the same class key in the key-set map.
 */
package app.profile.block;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Puts BlockedMemberViewModel into Hilt's view-model map, under its class name in both modules.
 */
public final class BlockedMemberViewModel_HiltModules {
  private BlockedMemberViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(BlockedMemberViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BlockedMemberViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the class's package and name in app.profile.block, or the entry no longer names
      // it.
      return "app.profile.block.BlockedMemberViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(BlockedMemberViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
