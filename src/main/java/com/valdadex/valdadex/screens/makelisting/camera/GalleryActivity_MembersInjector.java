/*
 * Sets the injectable fields of a GalleryActivity. The injector holds one provider per dependency:
 * OutageDropdownUtil, a SingleLiveEvent of ValdadexEvent, AccountManager and UserSalesManager.
 * create() and the constructor only store these providers, so no value is fetched until
 * injectMembers runs. injectMembers then reads each provider once. It passes the first three
 * values to ValdadexActivity_MembersInjector's static setters and assigns the last through
 * injectUserSalesManager.
 */
package com.valdadex.valdadex.screens.makelisting.camera;

import com.valdadex.valdadex.di.ValdadexEvent;
import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.managers.UserSalesManager;
import com.valdadex.valdadex.screens.ValdadexActivity_MembersInjector;
import com.valdadex.valdadex.uiutils.SingleLiveEvent;
import com.valdadex.valdadex.util.OutageDropdownUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleryActivity_MembersInjector implements MembersInjector<GalleryActivity> {
  private final Provider<OutageDropdownUtil> outageDropdownUtilProvider;

  /**
   * Supplies the event stream set on the ValdadexActivity part of the instance. Each injectMembers
   * call asks for a value, and the provider decides whether it is shared.
   */
  private final Provider<SingleLiveEvent<ValdadexEvent>> eventsProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<UserSalesManager> userSalesManagerProvider;

  public GalleryActivity_MembersInjector(Provider<OutageDropdownUtil> outageDropdownUtilProvider,
      Provider<SingleLiveEvent<ValdadexEvent>> eventsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<UserSalesManager> userSalesManagerProvider) {
    this.outageDropdownUtilProvider = outageDropdownUtilProvider;
    this.eventsProvider = eventsProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.userSalesManagerProvider = userSalesManagerProvider;
  }

  /**
   * Returns the MembersInjector interface type. The providers passed in are stored in the same
   * order as the constructor parameters.
   */
  public static MembersInjector<GalleryActivity> create(
      Provider<OutageDropdownUtil> outageDropdownUtilProvider,
      Provider<SingleLiveEvent<ValdadexEvent>> eventsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<UserSalesManager> userSalesManagerProvider) {
    return new GalleryActivity_MembersInjector(outageDropdownUtilProvider, eventsProvider, accountManagerProvider, userSalesManagerProvider);
  }

  @Override
  public void injectMembers(GalleryActivity instance) {
    // The three ValdadexActivity fields are set first through its own injector, then the one field
    // GalleryActivity adds.
    ValdadexActivity_MembersInjector.injectOutageDropdownUtil(instance, outageDropdownUtilProvider.get());
    ValdadexActivity_MembersInjector.injectEvents(instance, eventsProvider.get());
    ValdadexActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    // Each injectMembers call fetches a fresh value from every provider, so injecting two
    // activities makes four provider calls for each.
    injectUserSalesManager(instance, userSalesManagerProvider.get());
  }

  /**
   * Writes the field directly, so userSalesManager has to be accessible from this package. The
   * method is static, so it can be called without an injector instance, just as injectMembers
   * calls the ValdadexActivity setters.
   */
  public static void injectUserSalesManager(GalleryActivity instance,
      UserSalesManager userSalesManager) {
    instance.userSalesManager = userSalesManager;
  }
}
