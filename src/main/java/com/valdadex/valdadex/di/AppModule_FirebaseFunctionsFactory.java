/*
 * Creates FirebaseFunctions from two inputs, a FirebaseApp and a ConfigManager, each pulled from
 * its own provider when get runs. Both values go to AppModule's firebaseFunctions and the result
 * is null-checked before it is returned. The factory stores its providers, so create returns a
 * fresh instance each time.
 */
package com.valdadex.valdadex.di;

import com.google.firebase.FirebaseApp;
import com.google.firebase.functions.FirebaseFunctions;
import com.valdadex.valdadex.managers.ConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_FirebaseFunctionsFactory implements Factory<FirebaseFunctions> {
  private final Provider<FirebaseApp> firebaseProvider;

  private final Provider<ConfigManager> configManagerProvider;

  public AppModule_FirebaseFunctionsFactory(Provider<FirebaseApp> firebaseProvider,
      Provider<ConfigManager> configManagerProvider) {
    this.firebaseProvider = firebaseProvider;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public FirebaseFunctions get() {
    // The app provider is queried before the config provider, since Java evaluates arguments left
    // to right; any side effects of those lookups happen in that order.
    return firebaseFunctions(firebaseProvider.get(), configManagerProvider.get());
  }

  public static AppModule_FirebaseFunctionsFactory create(Provider<FirebaseApp> firebaseProvider,
      Provider<ConfigManager> configManagerProvider) {
    return new AppModule_FirebaseFunctionsFactory(firebaseProvider, configManagerProvider);
  }

  /**
   * Static path for callers that already hold both values, skipping the providers.
   */
  public static FirebaseFunctions firebaseFunctions(FirebaseApp firebase,
      ConfigManager configManager) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.firebaseFunctions(firebase, configManager));
  }
}
