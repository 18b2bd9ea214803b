/*
 * Builds SellerCardViewModel instances from seven dependency providers. The constructor or create
 * only stores the providers; each get() pulls one value from every provider, in
 * constructor-argument order, and passes them to newInstance, which calls the view model's
 * constructor. newInstance can also be called directly with ready values, bypassing the providers
 * entirely.
 */
package com.valdadex.valdadex.screens.listing.sellercard;

import androidx.lifecycle.SavedStateHandle;

import com.valdadex.valdadex.data.repositories.ItemListingRepository;
import com.valdadex.valdadex.data.repositories.UserRepository;
import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.managers.ConfigurationManager;
import com.valdadex.valdadex.screens.cause.CauseConfiguration;
import com.valdadex.valdadex.syi.drafts.DraftRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SellerCardViewModel_Factory implements Factory<SellerCardViewModel> {
  private final Provider<ItemListingRepository> itemListingRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<DraftRepository> draftRepositoryProvider;

  private final Provider<CauseConfiguration> causesConfigurationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SellerCardViewModel_Factory(Provider<ItemListingRepository> itemListingRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<DraftRepository> draftRepositoryProvider,
      Provider<CauseConfiguration> causesConfigurationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Providers are only stored here; none of them is queried until get() runs.
    this.itemListingRepositoryProvider = itemListingRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.draftRepositoryProvider = draftRepositoryProvider;
    this.causesConfigurationProvider = causesConfigurationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SellerCardViewModel get() {
    // Calls get() on all seven providers on every invocation, and the order must match
    // newInstance's parameter list; because all seven types differ, a misordered argument fails to
    // compile rather than silently swapping values.
    return newInstance(itemListingRepositoryProvider.get(), userRepositoryProvider.get(), configurationManagerProvider.get(), accountManagerProvider.get(), draftRepositoryProvider.get(), causesConfigurationProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it keeps no cache, so every call returns a
   * new factory.
   */
  public static SellerCardViewModel_Factory create(
      Provider<ItemListingRepository> itemListingRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<DraftRepository> draftRepositoryProvider,
      Provider<CauseConfiguration> causesConfigurationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SellerCardViewModel_Factory(itemListingRepositoryProvider, userRepositoryProvider, configurationManagerProvider, accountManagerProvider, draftRepositoryProvider, causesConfigurationProvider, savedStateHandleProvider);
  }

  /**
   * Plain pass-through to the constructor with no null checks, so a null argument reaches the view
   * model unchanged.
   */
  public static SellerCardViewModel newInstance(ItemListingRepository itemListingRepository,
      UserRepository userRepository, ConfigurationManager configurationManager,
      AccountManager accountManager, DraftRepository draftRepository,
      CauseConfiguration causesConfiguration, SavedStateHandle savedStateHandle) {
    return new SellerCardViewModel(itemListingRepository, userRepository, configurationManager, accountManager, draftRepository, causesConfiguration, savedStateHandle);
  }
}
