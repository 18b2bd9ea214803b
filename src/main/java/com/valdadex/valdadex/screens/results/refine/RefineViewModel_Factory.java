/*
 * Holds the four providers RefineViewModel needs, in its constructor's argument order. The static
 * create() and the public constructor both just store them, and nothing is resolved until get().
 */
package com.valdadex.valdadex.screens.results.refine;

import androidx.lifecycle.SavedStateHandle;
import app.data.SearchAutoApplyService;
import app.data.SearchBuilderRepository;
import dagger.internal.Factory;
import io.realm.kotlin.Realm;
import javax.inject.Provider;

/** Supplies RefineViewModel from its providers on every get call. */
public final class RefineViewModel_Factory implements Factory<RefineViewModel> {
  private final Provider<SearchBuilderRepository> searchRepository;
  private final Provider<SearchAutoApplyService> norviRioRepository;
  private final Provider<Realm> realm;
  private final Provider<SavedStateHandle> savedStateHandle;

  public RefineViewModel_Factory(Provider<SearchBuilderRepository> searchRepository, Provider<SearchAutoApplyService> norviRioRepository,
      Provider<Realm> realm, Provider<SavedStateHandle> savedStateHandle) {
    this.searchRepository = searchRepository;
    this.norviRioRepository = norviRioRepository;
    this.realm = realm;
    this.savedStateHandle = savedStateHandle;
  }

  @Override
  public RefineViewModel get() {
    // Each get() asks every provider again, so whether the repositories, Realm and
    // SavedStateHandle are shared between view models depends on their bindings, not on this
    // factory.
    return new RefineViewModel(searchRepository.get(), norviRioRepository.get(), realm.get(), savedStateHandle.get());
  }

  public static RefineViewModel_Factory create(Provider<SearchBuilderRepository> searchRepository,
      Provider<SearchAutoApplyService> norviRioRepository, Provider<Realm> realm, Provider<SavedStateHandle> savedStateHandle) {
    // Equivalent to calling the constructor with the same four providers.
    return new RefineViewModel_Factory(searchRepository, norviRioRepository, realm, savedStateHandle);
  }
}
