/*
 * Supplies SellingFragment's two repository fields for Dagger. injectMembers takes one instance
 * from each provider at injection time and hands them to the static setters. Because those setters
 * are public and static, they can also be called on their own, the way
 * ContactBidderActivity_MembersInjector calls its parent's setters.
 */
package com.valdadex.valdadex.screens.selling;

import com.valdadex.valdadex.data.repositories.ContentRepository;
import com.valdadex.valdadex.data.repositories.ValdadexRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets SellingFragment's valdadexRepository and contentRepository from
 * their providers.
 */
public final class SellingFragment_MembersInjector implements MembersInjector<SellingFragment> {
  private final Provider<ValdadexRepository> valdadexRepositoryProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  public SellingFragment_MembersInjector(Provider<ValdadexRepository> valdadexRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    this.valdadexRepositoryProvider = valdadexRepositoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  public static MembersInjector<SellingFragment> create(
      Provider<ValdadexRepository> valdadexRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    return new SellingFragment_MembersInjector(valdadexRepositoryProvider, contentRepositoryProvider);
  }

  @Override
  public void injectMembers(SellingFragment instance) {
    // get() is called on each provider for every injection, and the valdadex repository is set
    // before the content repository.
    injectValdadexRepository(instance, valdadexRepositoryProvider.get());
    injectContentRepository(instance, contentRepositoryProvider.get());
  }

  public static void injectValdadexRepository(SellingFragment instance,
      ValdadexRepository valdadexRepository) {
    // This is a direct field write, so the field must stay visible to this package in
    // SellingFragment.
    instance.valdadexRepository = valdadexRepository;
  }

  public static void injectContentRepository(SellingFragment instance,
      ContentRepository contentRepository) {
    instance.contentRepository = contentRepository;
  }
}
