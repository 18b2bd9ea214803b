/*
 * Wraps the activity's static showLoginScreen so a LoginAction callback can be handed out as a
 * function object.
 */
package com.valdadex.valdadex.screens.listing

import app.home.LoginAction

/**
 * Function wrapper for openLoginScreenEvent: (LoginAction) -> Unit
 */
internal class LoginScreenFunction(private val activity: ItemListingActivity) :
    Function1<LoginAction, Unit> {
    override operator fun invoke(action: LoginAction) {
        ItemListingActivity.showLoginScreen(activity, action)
    }
}
