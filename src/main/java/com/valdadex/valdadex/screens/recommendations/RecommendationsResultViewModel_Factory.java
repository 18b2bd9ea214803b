/*
 * Builds RecommendationsResultViewModel instances for Dagger. get() resolves a SavedStateHandle
 * and a RecommendationsRepository from the stored providers and hands them to newInstance, which
 * calls the constructor. create and newInstance are static, so the same construction works with or
 * without a factory object.
 */
package com.valdadex.valdadex.screens.recommendations;

import androidx.lifecycle.SavedStateHandle;

import com.valdadex.valdadex.data.repositories.RecommendationsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RecommendationsResultViewModel_Factory implements Factory<RecommendationsResultViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<RecommendationsRepository> recommendationsRepositoryProvider;

  public RecommendationsResultViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<RecommendationsRepository> recommendationsRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.recommendationsRepositoryProvider = recommendationsRepositoryProvider;
  }

  @Override
  public RecommendationsResultViewModel get() {
    // Each get() builds a new view model and pulls fresh values from both providers; the factory
    // itself caches nothing.
    return newInstance(savedStateHandleProvider.get(), recommendationsRepositoryProvider.get());
  }

  public static RecommendationsResultViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<RecommendationsRepository> recommendationsRepositoryProvider) {
    return new RecommendationsResultViewModel_Factory(savedStateHandleProvider, recommendationsRepositoryProvider);
  }

  public static RecommendationsResultViewModel newInstance(SavedStateHandle savedStateHandle,
      RecommendationsRepository recommendationsRepository) {
    // Argument order follows the view model constructor: the state handle first, the repository
    // second.
    return new RecommendationsResultViewModel(savedStateHandle, recommendationsRepository);
  }
}
