/*
 * Registers ChatMessageViewModel with Hilt through two Dagger modules. BindsModule adds the
 * injected instance to the HiltViewModelMap-qualified map, keyed by its Class. KeyModule adds a
 * true entry under the same key to the key-set map and puts the qualified name into a string set.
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
 * Puts ChatMessageViewModel into Hilt's view-model map, under its class name in both modules.
 */
public final class ChatMessageViewModel_HiltModules {
  private ChatMessageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(ChatMessageViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ChatMessageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must equal the class's fully qualified name, since nothing checks it at compile time.
      return "app.chat.ChatMessageViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(ChatMessageViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
