/*
 * Fills the watcher field of a ButtonsBottomSheet with a KeyboardWatcher taken from the stored
 * provider when injectMembers runs.
 */
package com.valdadex.valdadex.syi.attributes;

import com.valdadex.valdadex.util.KeyboardWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ButtonsBottomSheet_MembersInjector implements MembersInjector<ButtonsBottomSheet> {
  private final Provider<KeyboardWatcher> watcherProvider;

  public ButtonsBottomSheet_MembersInjector(Provider<KeyboardWatcher> watcherProvider) {
    this.watcherProvider = watcherProvider;
  }

  public static MembersInjector<ButtonsBottomSheet> create(
      Provider<KeyboardWatcher> watcherProvider) {
    return new ButtonsBottomSheet_MembersInjector(watcherProvider);
  }

  @Override
  public void injectMembers(ButtonsBottomSheet instance) {
    // The provider is resolved on every injection, so a re-injected sheet may receive a different
    // watcher.
    injectWatcher(instance, watcherProvider.get());
  }

  public static void injectWatcher(ButtonsBottomSheet instance, KeyboardWatcher watcher) {
    // A direct field write, so the field has to be reachable from this package; a later injection
    // replaces any earlier value.
    instance.watcher = watcher;
  }
}
