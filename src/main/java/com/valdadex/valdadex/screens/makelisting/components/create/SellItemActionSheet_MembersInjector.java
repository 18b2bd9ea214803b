/*
 * Fills the draft and template data-source fields of a SellItemActionSheet from two providers.
 * injectMembers reads each provider once per call and writes the values through the two static
 * setters. Those setters can also be called alone to set a single field. They assign the fields
 * directly, so the fields must be visible to this package. create only wraps the providers.
 */
package com.valdadex.valdadex.screens.makelisting.components.create;

import com.valdadex.valdadex.syi.TemplateDataSource;
import com.valdadex.valdadex.syi.drafts.DraftDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SellItemActionSheet_MembersInjector implements MembersInjector<SellItemActionSheet> {
  private final Provider<DraftDataSource> draftRepositoryProvider;

  private final Provider<TemplateDataSource> templateRepositoryProvider;

  public SellItemActionSheet_MembersInjector(Provider<DraftDataSource> draftRepositoryProvider,
      Provider<TemplateDataSource> templateRepositoryProvider) {
    this.draftRepositoryProvider = draftRepositoryProvider;
    this.templateRepositoryProvider = templateRepositoryProvider;
  }

  public static MembersInjector<SellItemActionSheet> create(
      Provider<DraftDataSource> draftRepositoryProvider,
      Provider<TemplateDataSource> templateRepositoryProvider) {
    return new SellItemActionSheet_MembersInjector(draftRepositoryProvider, templateRepositoryProvider);
  }

  @Override
  public void injectMembers(SellItemActionSheet instance) {
    // The draft field is set before the template field, and neither setter reads the other field.
    injectDraftRepository(instance, draftRepositoryProvider.get());
    injectTemplateRepository(instance, templateRepositoryProvider.get());
  }

  public static void injectDraftRepository(SellItemActionSheet instance,
      DraftDataSource draftRepository) {
    instance.draftRepository = draftRepository;
  }

  public static void injectTemplateRepository(SellItemActionSheet instance,
      TemplateDataSource templateRepository) {
    instance.templateRepository = templateRepository;
  }
}
