/*
 * Connects the remote ValdadexService to the local AccountDetailsLocal store for account, seller,
 * notification and sound settings. Every remote call goes through executeRequest, which turns a
 * Retrofit response or a thrown exception into a Resource. Reads are exposed as flows from the
 * local store. Most writes call the server first and save locally only on success, but email
 * notifications are saved locally first and reversed if the request fails. Results are reduced to
 * a Boolean, or to a String that is empty on success and holds an error message otherwise.
 */
package com.valdadex.valdadex.data.repositories

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.R
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.account.AccountAliasBody
import com.valdadex.valdadex.data.entities.valdadex.account.AccountDetailsBody
import com.valdadex.valdadex.data.entities.valdadex.account.AccountDetailsData
import com.valdadex.valdadex.data.entities.valdadex.account.AutoFeedbackBody
import com.valdadex.valdadex.data.entities.valdadex.account.CombinedShippingBody
import com.valdadex.valdadex.data.entities.valdadex.account.EmailNotificationsBody
import com.valdadex.valdadex.data.entities.valdadex.location.GeoLocationData
import com.valdadex.valdadex.data.remote.ValdadexService
import com.valdadex.valdadex.domain.ResourceProvider
import com.valdadex.valdadex.managers.ConfigManager
import com.valdadex.valdadex.screens.settings.AccountDetailsLocal
import com.valdadex.valdadex.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import retrofit2.Response

class AccountRepository @Inject constructor(
    private val remote: ValdadexService,
    private val local: AccountDetailsLocal,
    resourceProvider: ResourceProvider,
) : BaseDataSource(resourceProvider), AccountDataSource {

    // Runs the call and wraps the response body, or the parsed error, into a Resource
    private suspend inline fun <T> executeRequest(call: suspend () -> Response<T>): Resource<T> {
        try {
            val response = call()
            if (response.isSuccessful) {
                val body = response.body()
                // A successful response with a null body does not return here; it falls through to
                // the error-body check below.
                if (body != null) return Resource.Success(body)
            }
            val errorBody = response.errorBody()
            if (errorBody != null) {
                return try {
                    // The error body is parsed as a ValdadexBaseResponse, and a missing message
                    // becomes an empty string, which callers replace with a generic text.
                    val error = gson.fromJson(errorBody.string(), ValdadexBaseResponse::class.java)
                    Resource.Error(error.message ?: "", error.code)
                } catch (e: Exception) {
                    // If the error body is not valid JSON, the exception is sent to Crashlytics
                    // and the HTTP status message is used instead.
                    FirebaseCrashlytics.getInstance().recordException(e)
                    Resource.Error(response.message())
                }
            }
            return Resource.Error(response.message())
        } catch (e: Exception) {
            // Network failures give a localized generic message rather than the raw exception
            // text.
            if (BaseDataSource.isNetworkError(e)) {
                return Resource.Error(resourceProvider.getString(R.string.misc_generic_error))
            }
            // Some exceptions have no message, so toString provides at least the class name.
            val message = e.message ?: e.toString()
            Log.e("Resource", message, e)
            return Resource.Error(message)
        }
    }

    override suspend fun persist(accountDetailType: AccountDetailType, value: String) {
        local.persist(accountDetailType, value)
    }

    override suspend fun persist(sellerSettingType: SellerSettingType, value: String) {
        local.persist(sellerSettingType, value)
    }

    override suspend fun persist(inAppSoundsType: InAppSoundsType, value: Boolean) {
        local.persist(inAppSoundsType, value)
    }

    override suspend fun put(emailNotificationType: EmailNotificationType, value: Boolean): Boolean {
        // The local write comes first so that emailNotifications.first() below already holds the
        // new value, and the body carries the full set of flags.
        local.persist(emailNotificationType, value)
        val body = EmailNotificationsBody.from(emailNotifications.first())
        return when (executeRequest { remote.putEmailNotifications(body) }) {
            is Resource.Success -> true
            else -> {
                // On failure the opposite of the requested value is written back locally, and
                // false is returned.
                local.persist(emailNotificationType, !value)
                false
            }
        }
    }

    /**
     * Returns an empty string on success; on error it returns the server message, or the generic
     * error when that message is null or empty.
     */
    override suspend fun put(accountDetails: AccountDetails): String {
        val body = AccountDetailsBody.from(accountDetails)
        return when (val it = executeRequest { remote.putAccountDetails(body) }) {
            is Resource.Error -> it.message.let { message ->
                if (message.isNullOrEmpty()) resourceProvider.getString(R.string.misc_generic_error) else message
            }
            else -> ""
        }
    }

    override suspend fun putPresentation(presentation: String) = when (executeRequest { remote.putAccountPresentation(presentation) }) {
        is Resource.Success -> {
            // The local presentation text changes only after the server accepts it.
            local.persist(AccountDetailType.TEXT, presentation)
            true
        }
        else -> false
    }

    override suspend fun putAlias(alias: String): String {
        // checkNotNull throws outside executeRequest, so a missing geo-location link reaches the
        // caller as an exception instead of a Resource.Error.
        val link = checkNotNull(ConfigManager.Links.GEO_LOCATION.link)
        val geoResource = executeRequest { remote.getGeoLocation(link) }
        val geoLocation = geoResource.get()
        val default = resourceProvider.getString(R.string.misc_generic_error)

        // The alias endpoint is called only when the geo-location lookup succeeded with a body;
        // otherwise the generic error is returned without sending the alias.
        return if (geoResource is Resource.Success && geoLocation != null) {
            val body = AccountAliasBody(alias, geoLocation)
            when (val it = executeRequest { remote.putAccountAlias(body) }) {
                is Resource.Error -> it.message.let { message ->
                    if (message.isNullOrEmpty()) default else message
                }
                else -> ""
            }
        } else default
    }

    override suspend fun putWinnerEmail(message: String): Boolean {
        return when (executeRequest { remote.putWinnerEmail(message) }) {
            is Resource.Success -> true.also { local.persist(SellerSettingType.AUTO_EMAIL_MESSAGE, message) }
            else -> false
        }
    }

    override suspend fun putAutoFeedbackSettings(autoFeedbackSettings: AutoFeedbackSettings): Boolean {
        // Only the feedback type's value and the message are sent; nothing is saved locally.
        return when (executeRequest { remote.putAutoFeedback(AutoFeedbackBody(autoFeedbackSettings.type.value, autoFeedbackSettings.message)) }) {
            is Resource.Success -> true
            else -> false
        }
    }

    override suspend fun putCombinedShipping(isEnabled: Boolean, days: Int): Boolean {
        return when (executeRequest { remote.putCombinedShipping(CombinedShippingBody(isEnabled, days)) }) {
            is Resource.Success -> true
            else -> false
        }
    }

    override val emailNotifications: Flow<EmailNotifications>
        get() = local.emailNotifications
    override val accountDetails: Flow<AccountDetails?>
        get() = local.accountDetails
    override val isInAppSoundsEnabled: Flow<Boolean>
        get() = local.isInAppSoundsEnabled

    override suspend fun fetchAccountDetails(): AccountDetails? {
        val response = executeRequest { remote.getUserSettings() }

        if (response is Resource.Success) {
            // A Success whose body or data is null yields null, the same as a failed request.
            val data = response.get()?.data ?: return null
            local.putAccountDetails(data)
            // The stored data is read back through the local flow, so callers receive the locally
            // mapped AccountDetails rather than the raw response.
            return accountDetails.first()
        }

        return null
    }

    override suspend fun expireAllTokens(): Boolean {
        return when (executeRequest { remote.postExpireAllTokens() }) {
            is Resource.Success -> true
            else -> false
        }
    }

    override suspend fun sendTestNotification(): String {
        // This fallback uses getGeneralErrorMessage instead of the misc_generic_error string used
        // by the other methods.
        return when (val response = executeRequest { remote.sendTestNotification() }) {
            is Resource.Error -> response.message.let { message ->
                if (message.isNullOrEmpty()) getGeneralErrorMessage() else message
            }
            else -> ""
        }
    }
}
