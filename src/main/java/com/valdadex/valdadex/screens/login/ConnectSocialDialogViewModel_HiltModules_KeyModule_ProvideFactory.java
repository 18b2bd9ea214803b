/*
 * Dagger Factory for the string from KeyModule.provide. get() and the static provide() both
 * delegate to that method, and checkNotNullFromProvides rejects a null result. create() returns a
 * single shared instance.
 */
package com.valdadex.valdadex.screens.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConnectSocialDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConnectSocialDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ConnectSocialDialogViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialised only when INSTANCE is first read, so the shared factory is
   * created lazily, once.
   */
  private static final class InstanceHolder {
    private static final ConnectSocialDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConnectSocialDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
