/*
 * Drives a dialog that links a social sign-in to an existing email account. The host calls
 * setSession first. The view then collects an email and password and logs in with them; on
 * success, the stored social session is connected through the AccountManager call for its social
 * type. Progress and outcomes reach the UI only through the one-shot live events, with actions
 * switching between loading, connecting, success and failure states. Failed or already-connected
 * attempts log the user out before they are reported.
 */
package com.valdadex.valdadex.screens.login

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import com.facebook.AccessToken
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import com.valdadex.valdadex.uiutils.SingleVoidLiveEvent
import com.valdadex.valdadex.util.Constants
import javax.inject.Inject

class ConnectSocialDialogViewModel @Inject constructor(private val accountManager: AccountManager) : ViewModel() {

    /**
     * Stays null until setSession receives a non-null session. While it is null,
     * connectSocialAccount posts only the loading state.
     */
    var connectSocialSession: ConnectSocialSession? = null
    /**
     * Passed as they are, null included, to loginWithEmail when onConnectAccountClicked runs.
     */
    var email: String? = null
    var password: String? = null
    val actions = SingleLiveEvent<Actions>()
    val accountName = SingleLiveEvent<String>()
    val existingEmail = SingleLiveEvent<Boolean>()
    val profileImage = SingleLiveEvent<String>()
    val loginError = SingleLiveEvent<String>()
    val finish = SingleLiveEvent<Boolean>()
    val connectAccountError = SingleVoidLiveEvent()

    /**
     * Loading shows until setSession replaces it with the connecting state or finishes the dialog.
     */
    init {
        actions.postValue(Actions(ViewActions.ShowLoading))
    }

    fun setSession(connectSocialSession: ConnectSocialSession?, emailExists: Boolean) {
        // A null session closes the dialog at once and leaves every other event unposted.
        connectSocialSession ?: kotlin.run { finish.postValue(true); return }
        this.connectSocialSession = connectSocialSession
        accountName.postValue(connectSocialSession.fullName)
        existingEmail.postValue(emailExists)
        profileImage.postValue(connectSocialSession.profileImageUrl)
        actions.postValue(Actions(ViewActions.ShowConnecting))
    }

    fun onCancelClicked(context: Context) {
        // Only Google has its sign-in client signed out here. Every type then goes through logout,
        // and the dialog finishes in its callback whatever the logout result.
        if (connectSocialSession?.socialType == ConnectSocialSession.SocialType.GOOGLE) {
            accountManager.getGoogleSignInClient(context).signOut()
        }
       accountManager.logout { _, _, _, _ ->
           finish.postValue(true)
       }
    }

    fun onNewAccountClicked() {
        actions.postValue(Actions(ViewActions.NewAccount))
        finish.postValue(true)
    }

    fun onConnectAccountClicked() {
        actions.postValue(Actions(ViewActions.ShowLoading))
        // On failure the state returns to connecting so the form can be tried again, and the
        // server message is posted as a login error.
        accountManager.loginWithEmail(email, password) { success, _, message, _ ->
            if (success) {
                connectSocialAccount()
            } else {
                actions.postValue(Actions(ViewActions.ShowConnecting))
                loginError.postValue(message)
            }
        }
    }

    fun onForgotPasswordClicked() {
        actions.postValue(Actions(ViewActions.ForgotPassword))
    }

    fun connectSocialAccount() {
        actions.postValue(Actions(ViewActions.ShowLoading))
        // Apple and Google pass the stored token and email, while Facebook uses the SDK's current
        // access token instead of the session token.
        connectSocialSession?.apply {
            when (this.socialType) {
                ConnectSocialSession.SocialType.GOOGLE -> {
                    accountManager.connectGoogle(token, email) { success, httpCode, message, _ ->
                        onConnectAccountResponse(success, httpCode, message)
                    }
                }
                ConnectSocialSession.SocialType.APPLE -> {
                    accountManager.connectApple(token, email) { success, httpCode, message, _ ->
                        onConnectAccountResponse(success, httpCode, message)
                    }
                }
                ConnectSocialSession.SocialType.FACEBOOK -> {
                    accountManager.connectFacebook(AccessToken.getCurrentAccessToken()) { success, httpCode, message, _ ->
                        onConnectAccountResponse(success, httpCode, message)
                    }
                }
            }
        }
    }

    private fun onConnectAccountResponse(success: Boolean, httpCode: Int, message: String?) {
        Log.d("TAG", "onConnectAccountResponse: ")
        when {
            // The already-connected code is checked before success, so it is treated as an error
            // even when success is true.
            httpCode == Constants.Login.ACCOUNT_ALREADY_CONNECTED -> {
                accountManager.logout { _, _, _, _ ->
                    connectAccountError.postValue(true)
                }
            }
            success -> {
                actions.postValue(Actions(ViewActions.ShowSuccess))
            }
            else -> {
                // Other failures log out first. A conflict code then gets its own state, and
                // anything else carries the server message.
                accountManager.logout { _, _, _, _ ->
                    if (httpCode == Constants.Login.CONFLICT) {
                        actions.postValue(Actions(ViewActions.ShowFailedWithConflict))
                    } else {
                        actions.postValue(Actions(ViewActions.ShowFailed, message))
                    }
                }
            }
        }
    }

    /**
     * message is set only for ShowFailed; every other action leaves it null.
     */
    data class Actions(val action: ViewActions, val message: String? = null)

    enum class ViewActions {
        NewAccount,
        ForgotPassword,
        ShowLoading,
        ShowConnecting,
        ShowSuccess,
        ShowFailed,
        ShowFailedWithConflict
    }
}
