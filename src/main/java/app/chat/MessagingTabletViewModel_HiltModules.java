/*
 * Makes MessagingTabletViewModel available to Hilt's view-model lookup. BindsModule maps the class
 * key to the ViewModel binding, and KeyModule flags that same class key in the key-set map and
 * adds its qualified name to a string set.
 */
package app.chat;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;

/**
 * Puts MessagingTabletViewModel into Hilt's view-model map, under its class name in both modules.
 */
public final class MessagingTabletViewModel_HiltModules {
  private MessagingTabletViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger hands back the MessagingTabletViewModel binding unchanged, typed as ViewModel; there
     * is no body to run.
     */
    @Binds
    @IntoMap
    @ClassKey(MessagingTabletViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MessagingTabletViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // A renamed class or package must change this literal too.
      return "app.chat.MessagingTabletViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(MessagingTabletViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
