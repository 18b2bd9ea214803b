/*
 * Lets Dagger obtain an AuthenticationService by passing a Gson, a CoreManager and an OkHttpClient
 * to the module's companion method. The providers are only stored at construction. They are
 * resolved inside get(), once per call, and no result is kept between calls.
 */
package com.valdadex.valdadex.di;

import com.google.gson.Gson;
import com.valdadex.valdadex.data.remote.AuthenticationService;
import com.valdadex.valdadex.managers.CoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ValdadexModule_Companion_ProvidesAuthenticationServiceFactory implements Factory<AuthenticationService> {
  private final Provider<Gson> gsonProvider;

  private final Provider<CoreManager> coreManagerProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ValdadexModule_Companion_ProvidesAuthenticationServiceFactory(Provider<Gson> gsonProvider,
      Provider<CoreManager> coreManagerProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.gsonProvider = gsonProvider;
    this.coreManagerProvider = coreManagerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AuthenticationService get() {
    // Each call resolves all three providers again, so a fresh service is built every time get()
    // is invoked.
    return providesAuthenticationService(gsonProvider.get(), coreManagerProvider.get(), okHttpClientProvider.get());
  }

  public static ValdadexModule_Companion_ProvidesAuthenticationServiceFactory create(
      Provider<Gson> gsonProvider, Provider<CoreManager> coreManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ValdadexModule_Companion_ProvidesAuthenticationServiceFactory(gsonProvider, coreManagerProvider, okHttpClientProvider);
  }

  public static AuthenticationService providesAuthenticationService(Gson gson,
      CoreManager coreManager, OkHttpClient okHttpClient) {
    // A null service from the module method raises an exception here, at injection time, instead
    // of later when the service is first used.
    return Preconditions.checkNotNullFromProvides(ValdadexModule.Companion.providesAuthenticationService(gson, coreManager, okHttpClient));
  }
}
