/*
 * Declares the account contract: a flow of the registration configuration, plus suspending calls
 * that load the account, save a user DTO with a notify flag, and update the address, e-mail or
 * phone.
 */
package app.data

import app.core.ResultState
import com.valdadex.valdadex.data.entities.valdadex.registration.UserDto
import com.valdadex.valdadex.models.registration.RegistrationConfiguration
import kotlinx.coroutines.flow.Flow

interface AccountRepository {
    fun observeAccount(): Flow<RegistrationConfiguration>

    suspend fun loadAccount(): ResultState<*>

    suspend fun saveAccount(userDto: UserDto, notifyView: Boolean): RegistrationResult

    suspend fun updateAccountAddress(street: String, zip: String, city: String, country: String): List<String>

    suspend fun updateAccountEmail(email: String): String

    suspend fun updateAccountPhone(phone: String): String
}
