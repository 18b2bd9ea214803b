/*
 * Connects account and settings operations to the remote API and the local cache. Each server call
 * is wrapped in callWithAuth, and the method then branches on whether the returned ResultState is
 * a SuccessState or an ErrorState. Some methods touch only the cache, some only the server, and
 * several write the cache only after the server accepts. setEmailNotification instead writes the
 * cache first and undoes that write on rejection. The observe methods return cache flows, so they
 * reflect these writes, and the methods that return a String use an empty string for success.
 */
package app.data

import android.graphics.Bitmap
import android.webkit.URLUtil
import app.core.ResultState
import app.network.RemoteApi
import app.zensarix.LocalCache
import app.resources2.R
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.account.AccountAliasBody
import com.valdadex.valdadex.data.entities.valdadex.account.AccountConsentData
import com.valdadex.valdadex.data.entities.valdadex.account.AccountDetailsData
import com.valdadex.valdadex.data.entities.valdadex.account.AccountDetailsBody
import com.valdadex.valdadex.data.entities.valdadex.account.AutoFeedbackBody
import com.valdadex.valdadex.data.entities.valdadex.account.AutoShipmentBody
import com.valdadex.valdadex.data.entities.valdadex.account.CombinedShippingBody
import com.valdadex.valdadex.data.entities.valdadex.account.EmailNotificationsBody
import com.valdadex.valdadex.data.entities.valdadex.account.MagicalSyiBody
import com.valdadex.valdadex.data.entities.valdadex.account.SilentMessagingBody
import com.valdadex.valdadex.data.entities.valdadex.location.GeoLocationData
import com.valdadex.valdadex.data.entities.valdadex.me.HeroResponse
import com.valdadex.valdadex.data.entities.valdadex.me.PutHeroBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import javax.inject.Inject
import push.AppConfig
import push.ImageSearchService

class AccountRepository2 @Inject constructor(
    private val remoteDataSource: RemoteApi,
    private val localDataSource: LocalCache,
    private val imageSearchManager: ImageSearchService,
    baseDataSourceInject: BaseDataSourceInject
) : BaseDataSource(baseDataSourceInject), SettingsRepository {

    override fun observeSettings(): Flow<Boolean> {
        return localDataSource.observeInAppSounds()
    }

    override suspend fun loadSettings(): ResultState<Boolean> {
        // The success value is the consent data's Pay-terms flag, or null when the body is not the
        // expected type or has no data. Any non-success result becomes an ErrorState that carries
        // the response's message and code.
        return when (val response = callWithAuth { remoteDataSource.getConsent() }) {
            is ResultState.SuccessState -> ResultState.SuccessState((response.data as? ValdadexBaseResponse<AccountConsentData>)?.data?.hasAcceptedValdadexPayTerms)
            else -> ResultState.ErrorState(response.message, response.code)
        }
    }

    override suspend fun setEmailNotification(type: EmailNotificationType, enabled: Boolean): Boolean {
        localDataSource.setEmailNotification(type, enabled)

        // The body is built from the first value of the cached settings flow, read after the write
        // above. This way the full notification settings are sent, not only the changed type.
        val body = EmailNotificationsBody.from(observeNotificationSettings().first())
        val updated = callWithAuth { remoteDataSource.updateEmailNotifications(body) } is ResultState.SuccessState

        // Roll back the local change when the server rejects it
        if (!updated) localDataSource.setEmailNotification(type, !enabled)
        return updated
    }

    override suspend fun setNewsletterOptIn(value: Boolean): Boolean {
        // Returns true only for a SuccessState, and nothing is cached, so the caller must keep any
        // local state itself.
        return callWithAuth { remoteDataSource.updateMagicalSyi(MagicalSyiBody(value)) } is ResultState.SuccessState
    }

    override suspend fun setAutoTranslation(enabled: Boolean): Boolean {
        return callWithAuth { remoteDataSource.updateAutoShipment(AutoShipmentBody(enabled)) } is ResultState.SuccessState
    }

    override fun observeNotificationSettings(): Flow<EmailNotificationSettings> {
        return localDataSource.observeEmailNotifications()
    }

    override suspend fun setMarketingOptIn(value: Boolean): Boolean {
        val updated = callWithAuth { remoteDataSource.updateSilentMessaging(SilentMessagingBody(value)) } is ResultState.SuccessState
        // The cache is written only after the server succeeds, so unlike setEmailNotification
        // there is nothing to roll back.
        if (updated) localDataSource.setEmailNotification(EmailNotificationType.SILENT_MESSAGING, value)
        return updated
    }

    override suspend fun setAutoTranslationOption(option: AutoTranslationSetting, enabled: Boolean) {
        // Only the cache changes here. No server call is made, and the same holds for
        // setInAppSound, setSellerSettingFlag, setSellerSettingValue and setAccountDetail.
        localDataSource.setAutoTranslation(option, enabled)
    }

    override suspend fun setInAppSound(setting: InAppSoundSetting, enabled: Boolean) {
        localDataSource.setInAppSounds(setting, enabled)
    }

    override suspend fun resetSettings(): ResultState<Unit> {
        // On success the response body is dropped and SuccessState(null) is returned. On failure
        // the message and code are passed through unchanged.
        return when (val response = callWithAuth { remoteDataSource.deactivateAccount() }) {
            is ResultState.SuccessState -> ResultState.SuccessState(null)
            else -> ResultState.ErrorState(response.message, response.code)
        }
    }

    override suspend fun updateNotificationSetting(settings: AutoFeedbackSettings): Boolean {
        return callWithAuth {
            // The setting's type value and message travel together in one AutoFeedbackBody.
            remoteDataSource.updateAutoFeedback(AutoFeedbackBody(settings.type.value, settings.message))
        } is ResultState.SuccessState
    }

    override fun observeSellerFlags(): Flow<SellerConfig> {
        return localDataSource.observeLocaleSettings()
    }

    override fun observeLanguage(): Flow<AccountDetails> {
        return localDataSource.observeAccountDetails()
    }

    override suspend fun setSellerSettingFlag(key: SellerSettingKey, enabled: Boolean) {
        localDataSource.setAutoBoolean(key, enabled)
    }

    override suspend fun fetchSettings(): Boolean {
        // The hero is deleted on the server, and the cached HERO_IMAGE field is cleared to an
        // empty string only when that call succeeds.
        val updated = callWithAuth { remoteDataSource.deleteHero() } is ResultState.SuccessState
        if (updated) localDataSource.setStringSetting(AccountDetailField.HERO_IMAGE, "")
        return updated
    }

    override suspend fun setNotificationThrottle(enabled: Boolean, value: Int): Boolean {
        // The flag and the numeric value are sent in one body, and nothing is cached.
        return callWithAuth { remoteDataSource.updateCombinedShipping(CombinedShippingBody(enabled, value)) } is ResultState.SuccessState
    }

    override suspend fun deleteProfileImage(): AccountDetails? {
        // On success, the data is saved only when it is AccountDetailsData. The return value is
        // then read back as the first value of the cached account-details flow, so callers get the
        // cached form. A failed call or an unexpected body yields null.
        when (val response = callWithAuth { remoteDataSource.getAccountDetails() }) {
            is ResultState.SuccessState -> {
                ((response.data as? ValdadexBaseResponse<*>)?.data as? AccountDetailsData)?.let {
                    localDataSource.saveAccountDetails(it)
                    return observeLanguage().firstOrNull()
                }
                return null
            }

            else -> return null
        }
    }

    override fun observeSellerSettings(): Flow<Boolean> {
        return localDataSource.observeAutoTranslation()
    }

    override suspend fun uploadProfileImage(bitmap: Bitmap): Boolean {
        // The steps run in order: fetch the hero URL, check it, upload the bitmap to it, then tell
        // the server to use it. The first failing step returns false and skips the rest.
        val response = callWithAuth { remoteDataSource.getHeroImage() }
        if (response is ResultState.SuccessState) {
            // A non-HeroResponse body, missing data or a null URL all end the method with false.
            val image = (response.successData as? ValdadexBaseResponse<HeroResponse>)?.data?.url ?: return false
            if (!URLUtil.isValidUrl(image)) return false
            // The upload runs on the IO dispatcher, so it does not occupy the caller's dispatcher.
            // PutHeroBody is sent only after this returns true.
            val uploaded = withContext(Dispatchers.IO) { imageSearchManager.uploadImage(image, bitmap) }
            if (!uploaded) return false
            return callWithAuth { remoteDataSource.updateHero(PutHeroBody(image)) } is ResultState.SuccessState
        }
        return false
    }

    override suspend fun setSellerSettingValue(key: SellerSettingKey, value: String) {
        localDataSource.setAutoString(key, value)
    }

    override fun observeProfileImage(): Flow<Boolean> {
        return localDataSource.observeSilentMessaging()
    }

    override suspend fun setAddress(address: String): ResultState<Unit> {
        return when (val response = callWithAuth { remoteDataSource.deactivateAccountTemporarily(address) }) {
            is ResultState.SuccessState -> ResultState.SuccessState(null)
            else -> ResultState.ErrorState(response.message, response.code)
        }
    }

    override suspend fun setLanguage(language: String): String {
        // If the configured URL is null, checkNotNull throws IllegalStateException before any
        // network call is made.
        val geoLocationUrl = checkNotNull(AppConfig.WebLink.GEO_LOCATION.url)
        val response = callWithAuth { remoteDataSource.getGeoLocationByUrl(geoLocationUrl) }
        // The message starts as the no_response string and stays that way if the lookup fails or
        // its data is not GeoLocationData. If the alias update is anything but an ErrorState, the
        // message becomes "" (success). Otherwise it becomes the server's message, or stays
        // no_response when that message is null.
        var errorMessage = resources.getString(R.string.no_response)
        val geoLocationData = response.data as? GeoLocationData
        if (response is ResultState.SuccessState && geoLocationData != null) {
            errorMessage =
                when (val languageResponse = callWithAuth { remoteDataSource.updateAccountAlias(AccountAliasBody(geoLocationData)) }) {
                    is ResultState.ErrorState -> languageResponse.errorMessage ?: errorMessage
                    else -> ""
                }
        }
        return errorMessage
    }

    override suspend fun setAccountDetail(field: AccountDetailField, value: String) {
        localDataSource.setStringSetting(field, value)
    }

    override suspend fun setPhone(phone: String): Boolean {
        // The phone value goes to updateLocalization, and nothing is cached.
        return callWithAuth { remoteDataSource.updateLocalization(phone) } is ResultState.SuccessState
    }

    override suspend fun setCountry(country: String): Boolean {
        val success = callWithAuth { remoteDataSource.updatePresentation(country) } is ResultState.SuccessState
        // The value is cached under AccountDetailField.TEXT only after the server accepts it.
        if (success) localDataSource.setStringSetting(AccountDetailField.TEXT, country)
        return success
    }

    override suspend fun clearSettingsCache(): Boolean {
        // This touches no local state. The result reports only whether the server call succeeded.
        return callWithAuth { remoteDataSource.expireAllTokens() } is ResultState.SuccessState
    }

    override suspend fun updateSettingSection(section: AccountDetails): String {
        // Example: an ErrorState with message "" or null returns the no_response string, an
        // ErrorState with "Bad input" returns "Bad input", and any other result returns "".
        val body = AccountDetailsBody.from(section)
        return when (val response = callWithAuth { remoteDataSource.updateAccountDetails(body) }) {
            is ResultState.ErrorState -> response.errorMessage?.takeIf { it.isNotEmpty() }
                ?: resources.getString(R.string.no_response)
            else -> ""
        }
    }

    override suspend fun setDisplayName(name: String): Boolean {
        val updated = callWithAuth { remoteDataSource.updateWinnerEmail(name) } is ResultState.SuccessState
        // The name is cached under AUTO_EMAIL_MESSAGE only when the server call succeeds.
        if (updated) localDataSource.setAutoString(SellerSettingKey.AUTO_EMAIL_MESSAGE, name)

        return updated
    }

    /**
     * Same convention as updateSettingSection: an empty string means success, and a blank error
     * message falls back to getGeneralErrorMessage().
     */
    suspend fun getActiveUserName(): String {
        // The response payload is never read. Only whether the result is an ErrorState decides
        // what is returned.
        return when (val response = callWithAuth { remoteDataSource.sendTestNotification() }) {
            is ResultState.ErrorState -> response.errorMessage?.takeIf { it.isNotEmpty() }
                ?: getGeneralErrorMessage()
            else -> ""

        }
    }
}
