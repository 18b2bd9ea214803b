/*
 * Declares the callbacks an Apple sign-in flow reports through: completion, cancellation, and the
 * backend login result paired with the social session.
 */
package com.valdadex.valdadex.screens.login

import com.valdadex.valdadex.models.user.User

interface AppleResultCallback {
    fun onSuccess()
    fun onCancellation()
    fun onLoginWithApple(success: Boolean,
                         code: Int,
                         message: String?,
                         user: User?,
                         connectSocialSession: ConnectSocialSession)
}
