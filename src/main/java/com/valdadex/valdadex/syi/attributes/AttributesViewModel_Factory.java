/*
 * Builds AttributesViewModel instances. Each get() pulls an AttributesHelper, a TagsDataSource and
 * a Realm from three providers and passes them to the constructor in that order. create() only
 * wraps the providers without resolving them. newInstance() lets a caller that already holds the
 * three values skip the providers.
 */
package com.valdadex.valdadex.syi.attributes;

import com.valdadex.valdadex.models.attributes.AttributesHelper;
import com.valdadex.valdadex.syi.suggestions.repository.TagsDataSource;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class AttributesViewModel_Factory implements Factory<AttributesViewModel> {
  private final Provider<AttributesHelper> attributesHelperProvider;

  private final Provider<TagsDataSource> repositoryProvider;

  private final Provider<Realm> realmProvider;

  public AttributesViewModel_Factory(Provider<AttributesHelper> attributesHelperProvider,
      Provider<TagsDataSource> repositoryProvider, Provider<Realm> realmProvider) {
    this.attributesHelperProvider = attributesHelperProvider;
    this.repositoryProvider = repositoryProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public AttributesViewModel get() {
    // All three providers are resolved again on each call and nothing is cached, so every call
    // yields a new view model, and the Realm it receives is only shared when the Realm binding is
    // scoped.
    return newInstance(attributesHelperProvider.get(), repositoryProvider.get(), realmProvider.get());
  }

  public static AttributesViewModel_Factory create(
      Provider<AttributesHelper> attributesHelperProvider,
      Provider<TagsDataSource> repositoryProvider, Provider<Realm> realmProvider) {
    return new AttributesViewModel_Factory(attributesHelperProvider, repositoryProvider, realmProvider);
  }

  /**
   * Argument order mirrors the AttributesViewModel constructor; because the three types differ, a
   * mismatch fails to compile rather than swapping values.
   */
  public static AttributesViewModel newInstance(AttributesHelper attributesHelper,
      TagsDataSource repository, Realm realm) {
    return new AttributesViewModel(attributesHelper, repository, realm);
  }
}
