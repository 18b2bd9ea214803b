/*
 * Builds a ValdadexService for Dagger from a Gson, a CoreManager and an OkHttpClient. The module's
 * companion method does the construction, and this class only defers it. Stored providers are read
 * inside get(), which keeps no instance, so repeated calls build repeated services.
 */
package com.valdadex.valdadex.di;

import com.google.gson.Gson;
import com.valdadex.valdadex.data.remote.ValdadexService;
import com.valdadex.valdadex.managers.CoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ValdadexModule_Companion_ProvidesValdadexServiceFactory implements Factory<ValdadexService> {
  private final Provider<Gson> gsonProvider;

  private final Provider<CoreManager> coreManagerProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ValdadexModule_Companion_ProvidesValdadexServiceFactory(Provider<Gson> gsonProvider,
      Provider<CoreManager> coreManagerProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.gsonProvider = gsonProvider;
    this.coreManagerProvider = coreManagerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ValdadexService get() {
    // All three providers are resolved on every call. Nothing is read at construction or by
    // create().
    return providesValdadexService(gsonProvider.get(), coreManagerProvider.get(), okHttpClientProvider.get());
  }

  public static ValdadexModule_Companion_ProvidesValdadexServiceFactory create(
      Provider<Gson> gsonProvider, Provider<CoreManager> coreManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ValdadexModule_Companion_ProvidesValdadexServiceFactory(gsonProvider, coreManagerProvider, okHttpClientProvider);
  }

  public static ValdadexService providesValdadexService(Gson gson, CoreManager coreManager,
      OkHttpClient okHttpClient) {
    // checkNotNullFromProvides turns a null return from the module method into an immediate
    // exception, so no component ever receives a null service.
    return Preconditions.checkNotNullFromProvides(ValdadexModule.Companion.providesValdadexService(gson, coreManager, okHttpClient));
  }
}
