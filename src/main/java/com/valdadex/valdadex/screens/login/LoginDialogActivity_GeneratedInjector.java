/*
 * Contract the login dialog's base activity uses to request field injection.
 */
package com.valdadex.valdadex.screens.login;

public interface LoginDialogActivity_GeneratedInjector {
  void injectLoginDialogActivity(LoginDialogActivity loginDialogActivity);
}
