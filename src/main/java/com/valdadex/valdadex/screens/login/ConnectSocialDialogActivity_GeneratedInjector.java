/*
 * Contract used to hand a ConnectSocialDialogActivity to the component for field injection.
 */
package com.valdadex.valdadex.screens.login;

public interface ConnectSocialDialogActivity_GeneratedInjector {
  void injectConnectSocialDialogActivity(ConnectSocialDialogActivity connectSocialDialogActivity);
}
