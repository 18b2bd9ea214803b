/*
 * Declares the sign-in and password calls as one interface; every method suspends and answers with
 * a ResultState of unknown type, so callers read the state to learn the outcome.
 */
package app.data

import android.content.Context
import app.core.KlarnaUser
import app.core.ResultState
import com.facebook.AccessToken
import com.valdadex.valdadex.screens.login.LoginCredentials

interface AuthRepository {
    /**
     * Takes a Facebook AccessToken, which may be null.
     */
    suspend fun authenticateWithProvider(credentials: AccessToken?): ResultState<*>

    suspend fun changePassword(oldPassword: String, newPassword: String): ResultState<*>

    suspend fun checkEmailAvailable(email: String): ResultState<*>

    /**
     * The only call here that needs an Android Context.
     */
    suspend fun initAuthSession(context: Context): ResultState<*>

    suspend fun loginWithCredentials(credentials: LoginCredentials): ResultState<*>

    suspend fun loginWithPassword(username: String?, password: String?): ResultState<*>

    suspend fun requestAuthCode(token: String?): ResultState<*>

    suspend fun resetPassword(idToken: String?, authorizationCode: String?): ResultState<*>

    suspend fun verifyAuthCode(user: KlarnaUser): ResultState<*>
}
