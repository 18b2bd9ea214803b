/*
 * Declares the account, seller and notification settings contract: six flows observe the current
 * values, and suspending calls change single settings, upload or delete the profile image, and
 * load, fetch, clear or reset the settings.
 */
package app.data

import android.graphics.Bitmap
import app.core.ResultState
import kotlinx.coroutines.flow.Flow

/**
 * The setters and loads suspend. The key-typed setters take the enums in this package.
 */
interface SettingsRepository {
    fun observeSettings(): Flow<Boolean>

    fun observeSellerSettings(): Flow<Boolean>

    fun observeNotificationSettings(): Flow<EmailNotificationSettings>

    fun observeSellerFlags(): Flow<SellerConfig>

    fun observeProfileImage(): Flow<Boolean>

    fun observeLanguage(): Flow<AccountDetails>

    suspend fun setAutoTranslation(enabled: Boolean): Boolean

    suspend fun setCountry(country: String): Boolean

    suspend fun setLanguage(language: String): String

    suspend fun setNotificationThrottle(enabled: Boolean, value: Int): Boolean

    suspend fun setNewsletterOptIn(value: Boolean): Boolean

    /**
     * Sends a whole AccountDetails section and answers with a String; observeLanguage emits the
     * same AccountDetails type.
     */
    suspend fun updateSettingSection(section: AccountDetails): String

    suspend fun setAutoTranslationOption(option: AutoTranslationSetting, enabled: Boolean)

    suspend fun setDisplayName(name: String): Boolean

    suspend fun setEmailNotification(type: EmailNotificationType, enabled: Boolean): Boolean

    /**
     * Answers with a nullable AccountDetails rather than the Boolean that uploadProfileImage
     * returns.
     */
    suspend fun deleteProfileImage(): AccountDetails?

    suspend fun setAddress(address: String): ResultState<Unit>

    suspend fun setInAppSound(setting: InAppSoundSetting, enabled: Boolean)

    suspend fun setMarketingOptIn(value: Boolean): Boolean

    suspend fun updateNotificationSetting(settings: AutoFeedbackSettings): Boolean

    suspend fun setPhone(phone: String): Boolean

    /**
     * SellerSettingKey selects the setting for both this Boolean setter and the String setter
     * below.
     */
    suspend fun setSellerSettingFlag(key: SellerSettingKey, enabled: Boolean)

    suspend fun setSellerSettingValue(key: SellerSettingKey, value: String)

    suspend fun uploadProfileImage(bitmap: Bitmap): Boolean

    suspend fun clearSettingsCache(): Boolean

    suspend fun fetchSettings(): Boolean

    /**
     * Unlike fetchSettings, which returns a bare Boolean, this wraps its Boolean in a ResultState.
     */
    suspend fun loadSettings(): ResultState<Boolean>

    suspend fun resetSettings(): ResultState<Unit>

    suspend fun setAccountDetail(field: AccountDetailField, value: String)
}
