/*
 * Connects a remote registration API to a local Realm store for account signup. loadAccount
 * fetches the configuration, replaces whatever is stored in Realm, and observeAccount's flow then
 * carries it to collectors. Email checks, phone checks and address lookups call the API through
 * safeApiCall and unwrapResponse and reduce the result to a message string or a list. saveAccount
 * adds a normalized personal number, a session id and a recaptcha token to the user payload before
 * registering, then maps the outcome to a RegistrationResult and notifies the registration view
 * only on success.
 */
package app.data

import app.log.recordTagged
import app.network.ValdadexApi
import app.pnr.PersonalNumber
import app.realm.util.safeWrite
import com.google.android.recaptcha.RecaptchaAction
import com.valdadex.valdadex.data.entities.valdadex.registration.AliasSuggestionsRequest
import com.valdadex.valdadex.data.entities.valdadex.registration.AliasSuggestionsResponse
import com.valdadex.valdadex.data.entities.valdadex.registration.RegistrationConfigurationResponse
import com.valdadex.valdadex.data.entities.valdadex.registration.RegistrationErrorDto
import com.valdadex.valdadex.data.entities.valdadex.registration.RegistrationResponse
import com.valdadex.valdadex.data.entities.valdadex.registration.UserDto
import com.valdadex.valdadex.data.entities.valdadex.registration.VerifyResponse
import com.valdadex.valdadex.models.registration.RegistrationConfiguration
import com.valdadex.valdadex.models.registration.registrationConfiguration
import app.core.JalvafenSessionManager
import app.core.ResultState
import io.realm.kotlin.Realm
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import push.RecaptchaManager
import push.RegistrationView

class RegistrationRepositoryImpl(
    private val remote: ValdadexApi,
    private val realm: Realm,
    private val recaptchaManager: push.RecaptchaManager,
    private val blueshiftRepository: push.RegistrationView,
    inject: BaseDataSourceInject,
) : BaseDataSource(inject),
    AccountRepository {

    override fun observeAccount(): Flow<RegistrationConfiguration> {
        // Emits the first stored configuration whenever it changes; mapNotNull drops emissions
        // while none is stored, so collectors see nothing until loadAccount has written one.
        return realm.query(RegistrationConfiguration::class)
            .first()
            .asFlow()
            .mapNotNull { it.obj }
    }

    override suspend fun loadAccount(): ResultState<*> {
        val result = safeApiCall { remote.getRegistrationConfig() }.unwrapResponse()
        if (result is ResultState.SuccessState) {
            realm.safeWrite {
                // Stored configurations are cleared first, so first() reflects only the new
                // response; a null response body leaves the store empty.
                delete(RegistrationConfiguration::class)
                (result.data as RegistrationConfigurationResponse?)?.let { registrationConfiguration(it) }
            }
        }
        // The unwrapped state is returned as is, so callers see error states unchanged and nothing
        // is written on failure.
        return result
    }

    /**
     * Verifies the given value.
     * Returns an empty string if it is valid, otherwise an error message.
     */
    override suspend fun updateAccountEmail(email: String): String {
        val resultState = safeApiCall {
            remote.verifyEmail(email)
        }.unwrapResponse()
        return resultState.verifyErrorMessage()
    }

    override suspend fun saveAccount(userDto: UserDto, notifyView: Boolean): RegistrationResult {
        val resultState = safeApiCall {
            // The payload is a copy with these three fields replaced; userDto itself keeps its
            // original ssn, and that unmodified object is what handleRegistrationSuccess later
            // copies.
            val pnrNormalized = PersonalNumber.normalize(userDto.ssn)
            val jalvafenSessionId = JalvafenSessionManager.sessionId
            val recaptchaToken = recaptchaManager.execute(RecaptchaAction.SIGNUP)

            val payload = userDto.copy(
                ssn = pnrNormalized,
                jalvafenSessionId = jalvafenSessionId,
                reCAPTCHAEnterpriseToken = recaptchaToken,
            )
            return@safeApiCall remote.registerPrivate(payload)
        }.unwrapResponse()

        // Every non-success state is treated as an ErrorState and turned into a RegistrationResult
        // with isError set.
        return if (resultState is ResultState.SuccessState) {
            resultState.handleRegistrationSuccess(userDto, notifyView)
        } else {
            (resultState as ResultState.ErrorState).toRegistrationError()
        }
    }

    override suspend fun updateAccountPhone(phone: String): String {
        // Follows the same convention as updateAccountEmail: an empty string means the alias
        // checked out, anything else is the message to show.
        val resultState = safeApiCall {
            remote.verifyAlias(phone)
        }.unwrapResponse()
        return resultState.verifyErrorMessage()
    }

    override suspend fun updateAccountAddress(
        street: String,
        zip: String,
        city: String,
        country: String,
    ): List<String> {
        val request = AliasSuggestionsRequest(street, zip, city, country)
        val resultState = safeApiCall {
            remote.getAliasSuggestions(request)
        }.unwrapResponse()
        // A success with a null body or null suggestions gives an empty list, and a failure is
        // logged and also gives an empty list, so callers cannot tell the two apart.
        return if (resultState is ResultState.SuccessState) {
            val suggestionsResponse = resultState.data as AliasSuggestionsResponse?
            suggestionsResponse?.suggestions ?: emptyList()
        } else {
            recordTagged("RegistrationRepository", "Failed to fetch alias suggestions",
                Exception("Failed to fetch alias suggestions: ${resultState.message}")
            )
            emptyList()
        }
    }

    private fun ResultState<*>.handleRegistrationSuccess(
        userDto: UserDto,
        notifyView: Boolean,
    ): RegistrationResult {
        // The id comes from the server response and is null if the response or its user is
        // missing; the view is notified with this copy before the result is returned.
        val id = (this.data as RegistrationResponse?)?.user?.id
        val user = userDto.copy(id = id).also {
            blueshiftRepository.onRegistrationResult(it, notifyView)
        }

        return RegistrationResult(user = user)
    }

    private fun ResultState.ErrorState.toRegistrationError(): RegistrationResult {
        // Parses the "data" object of the error body into RegistrationErrorDto; any exception
        // gives null, which leaves validationErrors empty, and code becomes "" when errorCode is
        // null.
        val errors = try {
            gson.fromJson(
                errorData?.getSafeObject("data")?.toString(),
                RegistrationErrorDto::class.java
            )
        } catch (e: Exception) {
            null
        }

        return RegistrationResult(
            isError = true,
            validationErrors = errors?.validationErrors ?: emptyList(),
            code = errorCode ?: "",
        )
    }

    /**
     * On success with validation errors, the first error's message is preferred, then its
     * errorCode, then the default. For example, [{message=null, errorCode="X"}] gives "X". A
     * success without errors gives "", and a null body gives the default.
     */
    private fun ResultState<*>.verifyErrorMessage(): String = when (this) {
        is ResultState.SuccessState ->
            (this.data as VerifyResponse?)?.let { response ->
                if (response.hasValidationErrors) {
                    response.validationErrors?.firstOrNull()?.message
                        ?: response.validationErrors?.firstOrNull()?.errorCode
                        ?: getMessageOrDefault()
                } else {
                    ""
                }
            } ?: getMessageOrDefault()

        else -> getMessageOrDefault(this.message)
    }
}
