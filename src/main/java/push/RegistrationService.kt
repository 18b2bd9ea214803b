/*
 * Suspend calls of the registration flow. All but fetchDefaults return a CallbackResult.
 * submitForm takes a Facebook AccessToken, and every other parameter is a nullable string.
 */
package push

import com.facebook.AccessToken

interface RegistrationService {
    suspend fun checkAvailability(googleToken: String?, googleUserId: String?): CallbackResult

    suspend fun fetchDefaults()

    suspend fun registerUser(refreshToken: String?, accessToken: String?, idToken: String?, userId: String?, deviceUuid: String?): CallbackResult

    suspend fun submitForm(credentials: AccessToken?): CallbackResult

    suspend fun verifyCredentials(appleToken: String?, appleUserId: String?): CallbackResult
}
