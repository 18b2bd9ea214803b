/*
 * Supplies Dagger with an OkHttpClient. Each get() call resolves the six stored providers, passes
 * the results to the module's companion builder and rejects a null return. The constructor and
 * create() only keep the providers, so no dependency is resolved until the client is first
 * requested. The static okHttpClient method is for callers that already hold the six instances and
 * want the same null check without going through providers.
 */
package com.valdadex.valdadex.di;

import com.valdadex.valdadex.data.remote.interceptors.EmptyTokenInterceptor;
import com.valdadex.valdadex.data.remote.interceptors.ErrorResponseInterceptor;
import com.valdadex.valdadex.data.remote.interceptors.HeaderInterceptor;
import com.valdadex.valdadex.data.remote.interceptors.NetworkConnectionInterceptor;
import com.valdadex.valdadex.data.remote.interceptors.ValdadexAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Dagger factory for the OkHttpClient binding. The client itself is built by
 * ValdadexModule.Companion.okHttpClient; this class only gathers its six dependencies.
 */
public final class ValdadexModule_Companion_OkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * None of the six provider fields is read until get() runs. This class caches nothing, so
   * whether two clients share one authenticator or cache depends on how each injected provider
   * behaves.
   */
  private final Provider<ValdadexAuthenticator> valdadexAuthenticatorProvider;

  private final Provider<EmptyTokenInterceptor> emptyTokenInterceptorProvider;

  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  private final Provider<ErrorResponseInterceptor> errorResponseInterceptorProvider;

  private final Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider;

  private final Provider<Cache> cacheProvider;

  public ValdadexModule_Companion_OkHttpClientFactory(
      Provider<ValdadexAuthenticator> valdadexAuthenticatorProvider,
      Provider<EmptyTokenInterceptor> emptyTokenInterceptorProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<ErrorResponseInterceptor> errorResponseInterceptorProvider,
      Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider,
      Provider<Cache> cacheProvider) {
    this.valdadexAuthenticatorProvider = valdadexAuthenticatorProvider;
    this.emptyTokenInterceptorProvider = emptyTokenInterceptorProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.errorResponseInterceptorProvider = errorResponseInterceptorProvider;
    this.networkConnectionInterceptorProvider = networkConnectionInterceptorProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Every call resolves all six providers again and runs the module builder again. A second call
   * therefore yields a new client unless something outside this factory holds on to the first one.
   */
  @Override
  public OkHttpClient get() {
    return okHttpClient(valdadexAuthenticatorProvider.get(),
        emptyTokenInterceptorProvider.get(),
        headerInterceptorProvider.get(),
        errorResponseInterceptorProvider.get(),
        networkConnectionInterceptorProvider.get(),
        cacheProvider.get());
  }

  /**
   * This does the same as the public constructor. It stores the providers without calling get() on
   * any of them.
   */
  public static ValdadexModule_Companion_OkHttpClientFactory create(
      Provider<ValdadexAuthenticator> valdadexAuthenticatorProvider,
      Provider<EmptyTokenInterceptor> emptyTokenInterceptorProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<ErrorResponseInterceptor> errorResponseInterceptorProvider,
      Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider,
      Provider<Cache> cacheProvider) {
    return new ValdadexModule_Companion_OkHttpClientFactory(valdadexAuthenticatorProvider, emptyTokenInterceptorProvider, headerInterceptorProvider, errorResponseInterceptorProvider, networkConnectionInterceptorProvider, cacheProvider);
  }

  public static OkHttpClient okHttpClient(ValdadexAuthenticator valdadexAuthenticator,
      EmptyTokenInterceptor emptyTokenInterceptor, HeaderInterceptor headerInterceptor,
      ErrorResponseInterceptor errorResponseInterceptor,
      NetworkConnectionInterceptor networkConnectionInterceptor, Cache cache) {
    // checkNotNullFromProvides throws if the module method returns null. A missing client then
    // fails here, when it is injected, instead of later at the first request made through it.
    return Preconditions.checkNotNullFromProvides(ValdadexModule.Companion.okHttpClient(valdadexAuthenticator, emptyTokenInterceptor, headerInterceptor, errorResponseInterceptor, networkConnectionInterceptor, cache));
  }
}
