/*
 * Builds ButtonsViewModel instances from four providers: a SavedStateHandle, an AttributesHelper,
 * a TagsDataSource and a Realm. Each get() resolves all four and passes the results to the
 * constructor in that order. create() only stores the providers, and newInstance() is the direct
 * path when the values are already at hand.
 */
package com.valdadex.valdadex.syi.attributes;

import androidx.lifecycle.SavedStateHandle;

import com.valdadex.valdadex.models.attributes.AttributesHelper;
import com.valdadex.valdadex.syi.suggestions.repository.TagsDataSource;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class ButtonsViewModel_Factory implements Factory<ButtonsViewModel> {
  private final Provider<SavedStateHandle> saveStateHandleProvider;

  private final Provider<AttributesHelper> attributesHelperProvider;

  private final Provider<TagsDataSource> repositoryProvider;

  private final Provider<Realm> realmProvider;

  public ButtonsViewModel_Factory(Provider<SavedStateHandle> saveStateHandleProvider,
      Provider<AttributesHelper> attributesHelperProvider,
      Provider<TagsDataSource> repositoryProvider, Provider<Realm> realmProvider) {
    this.saveStateHandleProvider = saveStateHandleProvider;
    this.attributesHelperProvider = attributesHelperProvider;
    this.repositoryProvider = repositoryProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public ButtonsViewModel get() {
    // All four providers are resolved afresh on every call and none are cached, so each call
    // produces a new view model with its own freshly resolved arguments.
    return newInstance(saveStateHandleProvider.get(), attributesHelperProvider.get(), repositoryProvider.get(), realmProvider.get());
  }

  public static ButtonsViewModel_Factory create(Provider<SavedStateHandle> saveStateHandleProvider,
      Provider<AttributesHelper> attributesHelperProvider,
      Provider<TagsDataSource> repositoryProvider, Provider<Realm> realmProvider) {
    return new ButtonsViewModel_Factory(saveStateHandleProvider, attributesHelperProvider, repositoryProvider, realmProvider);
  }

  /**
   * Parameter order mirrors the ButtonsViewModel constructor; with four distinct types, a mismatch
   * fails to compile rather than silently swapping values.
   */
  public static ButtonsViewModel newInstance(SavedStateHandle saveStateHandle,
      AttributesHelper attributesHelper, TagsDataSource repository, Realm realm) {
    return new ButtonsViewModel(saveStateHandle, attributesHelper, repository, realm);
  }
}
