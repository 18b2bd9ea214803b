/*
 * The screen side of registration. Callers ask it whether submit is enabled and push loading,
 * result and terms changes to it; saveProfile alone suspends.
 */
package push

import android.content.Context
import android.os.Bundle
import com.valdadex.valdadex.data.entities.valdadex.registration.UserDto
import com.valdadex.valdadex.models.user.User

interface RegistrationView {
    fun isSubmitEnabled(): Boolean

    fun onLoadingStarted()

    fun onRegistrationResult(user: UserDto, subscribed: Boolean)

    fun onTermsChanged(checked: Boolean)

    fun openDialog(context: Context, bundle: Bundle)

    suspend fun saveProfile(user: User)
}
