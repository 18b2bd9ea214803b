/*
 * Builds PhotosViewModel instances from three providers: a Realm, a ConfigurationManager and
 * SharedPreferences. The constructor and create() only store the providers. get() asks each
 * provider for a value and passes the three values to newInstance, which calls the view model
 * constructor, so every get() call produces a fresh view model.
 */
package com.valdadex.valdadex.syi.photos;

import android.content.SharedPreferences;

import com.valdadex.valdadex.managers.ConfigurationManager;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class PhotosViewModel_Factory implements Factory<PhotosViewModel> {
  private final Provider<Realm> realmProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<SharedPreferences> sharedPrefsProvider;

  public PhotosViewModel_Factory(Provider<Realm> realmProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<SharedPreferences> sharedPrefsProvider) {
    this.realmProvider = realmProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public PhotosViewModel get() {
    // Arguments are fetched in constructor order, realm first; newInstance's parameter order has
    // to stay in step with PhotosViewModel's constructor.
    return newInstance(realmProvider.get(), configurationManagerProvider.get(), sharedPrefsProvider.get());
  }

  public static PhotosViewModel_Factory create(Provider<Realm> realmProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<SharedPreferences> sharedPrefsProvider) {
    return new PhotosViewModel_Factory(realmProvider, configurationManagerProvider, sharedPrefsProvider);
  }

  public static PhotosViewModel newInstance(Realm realm, ConfigurationManager configurationManager,
      SharedPreferences sharedPrefs) {
    return new PhotosViewModel(realm, configurationManager, sharedPrefs);
  }
}
