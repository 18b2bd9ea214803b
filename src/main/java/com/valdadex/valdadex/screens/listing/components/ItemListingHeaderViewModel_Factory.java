/*
 * Builds ItemListingHeaderViewModel instances for Dagger by resolving six dependencies and passing
 * them to the view model's constructor. The factory keeps one Provider per constructor argument.
 * get() asks every provider for a value at call time and forwards the values, in constructor
 * order, through newInstance. Because get() resolves the providers and constructs anew on every
 * call, each call yields a fresh view model. Whether the dependencies inside it are shared depends
 * on how their providers are bound.
 */
package com.valdadex.valdadex.screens.listing.components;

import androidx.lifecycle.SavedStateHandle;

import com.valdadex.valdadex.data.repositories.ItemListingRepository;
import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.managers.ConfigurationManager;
import com.valdadex.valdadex.syi.drafts.DraftRepository;
import com.valdadex.valdadex.util.CountDownController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemListingHeaderViewModel_Factory implements Factory<ItemListingHeaderViewModel> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<ItemListingRepository> itemListingRepositoryProvider;

  private final Provider<DraftRepository> draftRepositoryProvider;

  private final Provider<CountDownController> countDownControllerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ItemListingHeaderViewModel_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<ItemListingRepository> itemListingRepositoryProvider,
      Provider<DraftRepository> draftRepositoryProvider,
      Provider<CountDownController> countDownControllerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.itemListingRepositoryProvider = itemListingRepositoryProvider;
    this.draftRepositoryProvider = draftRepositoryProvider;
    this.countDownControllerProvider = countDownControllerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ItemListingHeaderViewModel get() {
    // The providers are called left to right, so the account manager is resolved first and the
    // saved-state handle last. If any provider throws, the call fails before the view model is
    // constructed.
    return newInstance(accountManagerProvider.get(), configurationManagerProvider.get(), itemListingRepositoryProvider.get(), draftRepositoryProvider.get(), countDownControllerProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Wraps the providers without calling them; resolution is deferred until get().
   */
  public static ItemListingHeaderViewModel_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<ItemListingRepository> itemListingRepositoryProvider,
      Provider<DraftRepository> draftRepositoryProvider,
      Provider<CountDownController> countDownControllerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ItemListingHeaderViewModel_Factory(accountManagerProvider, configurationManagerProvider, itemListingRepositoryProvider, draftRepositoryProvider, countDownControllerProvider, savedStateHandleProvider);
  }

  /**
   * Skips the providers entirely, so ready-made dependencies can be passed in directly. The
   * argument order must match the view model's constructor exactly.
   */
  public static ItemListingHeaderViewModel newInstance(AccountManager accountManager,
      ConfigurationManager configurationManager,
      ItemListingRepository itemListingRepository, DraftRepository draftRepository,
      CountDownController countDownController, SavedStateHandle savedStateHandle) {
    return new ItemListingHeaderViewModel(accountManager, configurationManager, itemListingRepository, draftRepository, countDownController, savedStateHandle);
  }
}
