/*
 * Assigns all nine injected fields of an ItemListingActivity from nine providers. Three fields
 * belong to ValdadexActivity and are set through ValdadexActivity_MembersInjector's static
 * methods; the other six each have a static setter here. injectMembers takes one value from each
 * provider per call, in constructor order, so the inherited fields are filled before the
 * activity's own.
 */
package com.valdadex.valdadex.screens.listing;

import com.valdadex.valdadex.components.dialog.MarketingOptInUtil;
import com.valdadex.valdadex.di.ValdadexEvent;
import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.managers.ConfigurationManager;
import com.valdadex.valdadex.managers.LocationManager;
import com.valdadex.valdadex.managers.WishlistManager;
import com.valdadex.valdadex.screens.ValdadexActivity_MembersInjector;
import com.valdadex.valdadex.screens.cause.CauseConfiguration;
import com.valdadex.valdadex.uiutils.SingleLiveEvent;
import com.valdadex.valdadex.util.OutageDropdownUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import io.realm.Realm;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ItemListingActivity_MembersInjector implements MembersInjector<ItemListingActivity> {
  // The provider fields follow the constructor order: three for the ValdadexActivity fields, then
  // six for ItemListingActivity's own.
  private final Provider<OutageDropdownUtil> outageDropdownUtilProvider;

  // The type must stay SingleLiveEvent<ValdadexEvent> to match the events field that
  // ValdadexActivity_MembersInjector assigns.
  private final Provider<SingleLiveEvent<ValdadexEvent>> eventsProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<MarketingOptInUtil> marketingOptInUtilProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<CauseConfiguration> causeConfigurationProvider;

  // Each injection takes one Realm from this provider and stores it in the activity's realm field.
  private final Provider<Realm> realmProvider;

  private final Provider<WishlistManager> wishlistManagerProvider;

  // Each argument is stored unchanged; nothing is fetched until injectMembers runs, so building
  // the injector creates no dependency.
  public ItemListingActivity_MembersInjector(Provider<OutageDropdownUtil> outageDropdownUtilProvider,
      Provider<SingleLiveEvent<ValdadexEvent>> eventsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<MarketingOptInUtil> marketingOptInUtilProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<CauseConfiguration> causeConfigurationProvider, Provider<Realm> realmProvider,
      Provider<WishlistManager> wishlistManagerProvider) {
    this.outageDropdownUtilProvider = outageDropdownUtilProvider;
    this.eventsProvider = eventsProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.marketingOptInUtilProvider = marketingOptInUtilProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.causeConfigurationProvider = causeConfigurationProvider;
    this.realmProvider = realmProvider;
    this.wishlistManagerProvider = wishlistManagerProvider;
  }

  // Static factory with the same nine providers in the same order, returning a new injector.
  public static MembersInjector<ItemListingActivity> create(
      Provider<OutageDropdownUtil> outageDropdownUtilProvider,
      Provider<SingleLiveEvent<ValdadexEvent>> eventsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<MarketingOptInUtil> marketingOptInUtilProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<CauseConfiguration> causeConfigurationProvider, Provider<Realm> realmProvider,
      Provider<WishlistManager> wishlistManagerProvider) {
    return new ItemListingActivity_MembersInjector(outageDropdownUtilProvider, eventsProvider, accountManagerProvider, marketingOptInUtilProvider, locationManagerProvider, configurationManagerProvider, causeConfigurationProvider, realmProvider, wishlistManagerProvider);
  }

  @Override
  public void injectMembers(ItemListingActivity instance) {
    // The three ValdadexActivity fields are set through that class's own static injectors, before
    // ItemListingActivity's own fields.
    ValdadexActivity_MembersInjector.injectOutageDropdownUtil(instance, outageDropdownUtilProvider.get());
    ValdadexActivity_MembersInjector.injectEvents(instance, eventsProvider.get());
    ValdadexActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    // From here on, values go into ItemListingActivity's own fields through the static setters
    // below.
    injectMarketingOptInUtil(instance, marketingOptInUtilProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectConfigurationManager(instance, configurationManagerProvider.get());
    injectCauseConfiguration(instance, causeConfigurationProvider.get());
    injectRealm(instance, realmProvider.get());
    // The only state is the nine final providers, so one injector can be applied to any number of
    // activity instances.
    injectWishlistManager(instance, wishlistManagerProvider.get());
  }

  // InjectedFieldSignature records the fully qualified field each setter writes; these assignments
  // compile only while the fields stay non-private and in this package.
  @InjectedFieldSignature("com.valdadex.valdadex.screens.listing.ItemListingActivity.marketingOptInUtil")
  public static void injectMarketingOptInUtil(ItemListingActivity instance,
      MarketingOptInUtil marketingOptInUtil) {
    instance.marketingOptInUtil = marketingOptInUtil;
  }

  @InjectedFieldSignature("com.valdadex.valdadex.screens.listing.ItemListingActivity.locationManager")
  public static void injectLocationManager(ItemListingActivity instance,
      LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  @InjectedFieldSignature("com.valdadex.valdadex.screens.listing.ItemListingActivity.configurationManager")
  public static void injectConfigurationManager(ItemListingActivity instance,
      ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }

  @InjectedFieldSignature("com.valdadex.valdadex.screens.listing.ItemListingActivity.causeConfiguration")
  public static void injectCauseConfiguration(ItemListingActivity instance,
      CauseConfiguration causeConfiguration) {
    instance.causeConfiguration = causeConfiguration;
  }

  // Writes the Realm handed in directly, without opening or checking it.
  @InjectedFieldSignature("com.valdadex.valdadex.screens.listing.ItemListingActivity.realm")
  public static void injectRealm(ItemListingActivity instance, Realm realm) {
    instance.realm = realm;
  }

  // The last setter that injectMembers calls, so wishlistManager is the final field assigned.
  @InjectedFieldSignature("com.valdadex.valdadex.screens.listing.ItemListingActivity.wishlistManager")
  public static void injectWishlistManager(ItemListingActivity instance,
      WishlistManager wishlistManager) {
    instance.wishlistManager = wishlistManager;
  }
}
