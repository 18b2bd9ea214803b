/*
 * Single-method interface that receives a ConnectSocialDialogActivity instance to act on.
 */
package app.login;

import com.valdadex.valdadex.screens.login.ConnectSocialDialogActivity;

public interface ConnectSocialDialogInjector {
    public void injectConnectSocialDialog(ConnectSocialDialogActivity connectSocialDialog);
}
