/*
 * Injects a NearMeFragment by taking an AccountManager, a PermissionManager and a LocationManager
 * from their providers and assigning each one directly to the matching fragment field.
 * injectMembers fetches and assigns them in that order, one provider call each. Because the
 * assignments are direct, those three fragment fields cannot be private. create only wraps the
 * providers, and the three static inject methods let a single field be set without the others.
 */
package com.valdadex.valdadex.screens.nearby;

import com.evdelix.toolkit.security.PermissionManager;
import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.managers.LocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NearMeFragment_MembersInjector implements MembersInjector<NearMeFragment> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public NearMeFragment_MembersInjector(Provider<AccountManager> accountManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<LocationManager> locationManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  public static MembersInjector<NearMeFragment> create(
      Provider<AccountManager> accountManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new NearMeFragment_MembersInjector(accountManagerProvider, permissionManagerProvider, locationManagerProvider);
  }

  @Override
  public void injectMembers(NearMeFragment instance) {
    // Each get() runs here rather than in the constructor, so every fragment injected receives
    // whatever its provider returns at that moment.
    injectAccountManager(instance, accountManagerProvider.get());
    injectPermissionManager(instance, permissionManagerProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
  }

  /**
   * This writes the field directly, with no null check, so a null from the provider leaves the
   * field null.
   */
  public static void injectAccountManager(NearMeFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectPermissionManager(NearMeFragment instance,
      PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }

  public static void injectLocationManager(NearMeFragment instance,
      LocationManager locationManager) {
    instance.locationManager = locationManager;
  }
}
