/*
 * Builds CreateListingViewModel instances for Dagger from two providers, one for draft data and
 * one for template data. get() takes a new value from each provider on every call and passes both
 * to newInstance, the only place the constructor is called. create only wraps the providers.
 */
package com.valdadex.valdadex.screens.makelisting.components.create;

import com.valdadex.valdadex.syi.TemplateDataSource;
import com.valdadex.valdadex.syi.drafts.DraftDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateListingViewModel_Factory implements Factory<CreateListingViewModel> {
  private final Provider<DraftDataSource> draftRepositoryProvider;

  private final Provider<TemplateDataSource> templateRepositoryProvider;

  public CreateListingViewModel_Factory(Provider<DraftDataSource> draftRepositoryProvider,
      Provider<TemplateDataSource> templateRepositoryProvider) {
    this.draftRepositoryProvider = draftRepositoryProvider;
    this.templateRepositoryProvider = templateRepositoryProvider;
  }

  @Override
  public CreateListingViewModel get() {
    // The draft source is read before the template source, in the constructor's parameter order.
    return newInstance(draftRepositoryProvider.get(), templateRepositoryProvider.get());
  }

  public static CreateListingViewModel_Factory create(
      Provider<DraftDataSource> draftRepositoryProvider,
      Provider<TemplateDataSource> templateRepositoryProvider) {
    return new CreateListingViewModel_Factory(draftRepositoryProvider, templateRepositoryProvider);
  }

  public static CreateListingViewModel newInstance(DraftDataSource draftRepository,
      TemplateDataSource templateRepository) {
    return new CreateListingViewModel(draftRepository, templateRepository);
  }
}
