/*
 * Injects a PermissionManager into a BarcodeScannerBottomSheet that has already been constructed,
 * writing straight to its permissionManager field. That field therefore needs at least package
 * visibility. Each injectMembers call takes a fresh value from the provider.
 */
package com.valdadex.valdadex.syi.suggestions;

import com.evdelix.toolkit.security.PermissionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BarcodeScannerBottomSheet_MembersInjector implements MembersInjector<BarcodeScannerBottomSheet> {
  private final Provider<PermissionManager> permissionManagerProvider;

  public BarcodeScannerBottomSheet_MembersInjector(
      Provider<PermissionManager> permissionManagerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector<BarcodeScannerBottomSheet> create(
      Provider<PermissionManager> permissionManagerProvider) {
    return new BarcodeScannerBottomSheet_MembersInjector(permissionManagerProvider);
  }

  @Override
  public void injectMembers(BarcodeScannerBottomSheet instance) {
    // The provider is read on every injection, so the PermissionManager the sheet receives follows
    // whatever scoping the provider applies.
    injectPermissionManager(instance, permissionManagerProvider.get());
  }

  public static void injectPermissionManager(BarcodeScannerBottomSheet instance,
      PermissionManager permissionManager) {
    // Plain assignment with no null check, so a null argument is stored as is.
    instance.permissionManager = permissionManager;
  }
}
