/*
 * Contract through which a component injects the fields of a LogoutBottomSheet.
 */
package com.valdadex.valdadex.screens.logout;

public interface LogoutBottomSheet_GeneratedInjector {
  void injectLogoutBottomSheet(LogoutBottomSheet logoutBottomSheet);
}
