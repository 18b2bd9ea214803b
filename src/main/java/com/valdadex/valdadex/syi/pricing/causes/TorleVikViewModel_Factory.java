/*
 * Wires TorleVikViewModel into Dagger. create() captures five providers, and get() resolves a
 * SavedStateHandle, CausesDataSource, DraftDataSource, Realm and ResourceProvider from them.
 * newInstance() then passes all five to the constructor in that order. The provider fields are
 * assigned once in the constructor and only read afterwards.
 */
package com.valdadex.valdadex.syi.pricing.causes;

import androidx.lifecycle.SavedStateHandle;

import com.valdadex.valdadex.domain.ResourceProvider;
import com.valdadex.valdadex.screens.cause.CausesDataSource;
import com.valdadex.valdadex.syi.drafts.DraftDataSource;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * Creates TorleVikViewModel instances. Each get() resolves all five providers again and returns
 * a new view model. Whether the Realm is shared depends on how its binding is scoped.
 */
public final class TorleVikViewModel_Factory implements Factory<TorleVikViewModel> {
  private final Provider<SavedStateHandle> saveStateHandleProvider;

  private final Provider<CausesDataSource> causesRepositoryProvider;

  private final Provider<DraftDataSource> draftRepositoryProvider;

  private final Provider<Realm> realmProvider;

  /**
   * Despite its name, this is a Provider of ResourceProvider, not a ResourceProvider itself.
   */
  private final Provider<ResourceProvider> resourceProvider;

  public TorleVikViewModel_Factory(Provider<SavedStateHandle> saveStateHandleProvider,
      Provider<CausesDataSource> causesRepositoryProvider,
      Provider<DraftDataSource> draftRepositoryProvider, Provider<Realm> realmProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.saveStateHandleProvider = saveStateHandleProvider;
    this.causesRepositoryProvider = causesRepositoryProvider;
    this.draftRepositoryProvider = draftRepositoryProvider;
    this.realmProvider = realmProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public TorleVikViewModel get() {
    // Providers are called left to right in constructor order; if one throws, later providers are
    // not queried and no view model is built.
    return newInstance(saveStateHandleProvider.get(), causesRepositoryProvider.get(), draftRepositoryProvider.get(), realmProvider.get(), resourceProvider.get());
  }

  public static TorleVikViewModel_Factory create(
      Provider<SavedStateHandle> saveStateHandleProvider,
      Provider<CausesDataSource> causesRepositoryProvider,
      Provider<DraftDataSource> draftRepositoryProvider, Provider<Realm> realmProvider,
      Provider<ResourceProvider> resourceProvider) {
    // Neither create() nor the constructor checks the providers for null, so a null provider fails
    // only when get() calls it.
    return new TorleVikViewModel_Factory(saveStateHandleProvider, causesRepositoryProvider, draftRepositoryProvider, realmProvider, resourceProvider);
  }

  /**
   * Builds the view model without providers. Keep the parameter order in step with the
   * TorleVikViewModel constructor.
   */
  public static TorleVikViewModel newInstance(SavedStateHandle saveStateHandle,
      CausesDataSource causesRepository, DraftDataSource draftRepository, Realm realm,
      ResourceProvider resourceProvider) {
    // Every dependency, the Realm included, is passed straight through; the factory keeps no
    // reference to what it hands over.
    return new TorleVikViewModel(saveStateHandle, causesRepository, draftRepository, realm, resourceProvider);
  }
}
