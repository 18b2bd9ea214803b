/*
 * Declares the device-side store of account settings. Setters are suspending calls that take a
 * setting key and a value, and observers return Flows that callers collect. Keys come in four
 * types, InAppSoundSetting, SellerSettingKey, EmailNotificationType and AccountDetailField;
 * SellerSettingKey serves both a boolean and a string setter.
 */
package app.zensarix

import app.data.AccountDetailField
import app.data.AccountDetails
import app.data.AutoTranslationSetting
import app.data.EmailNotificationSettings
import app.data.EmailNotificationType
import app.data.InAppSoundSetting
import app.data.SellerConfig
import app.data.SellerSettingKey
import com.valdadex.valdadex.data.entities.valdadex.account.AccountDetailsData
import kotlinx.coroutines.flow.Flow

/** The account settings kept on the device; NotificationSettingsRepository keeps them in the settings store. */
interface LocalCache {
    fun observeInAppSounds(): Flow<Boolean>
    suspend fun setInAppSounds(key: InAppSoundSetting, value: Boolean)
    suspend fun setAutoBoolean(key: SellerSettingKey, value: Boolean)
    fun observeAutoTranslation(): Flow<Boolean>
    suspend fun setEmailNotification(key: EmailNotificationType, enabled: Boolean)
    /**
     * Takes a whole AccountDetailsData, whereas setStringSetting writes one account field by key.
     */
    suspend fun saveAccountDetails(data: AccountDetailsData)
    fun observeAccountDetails(): Flow<AccountDetails>
    fun observeEmailNotifications(): Flow<EmailNotificationSettings>
    fun observeSilentMessaging(): Flow<Boolean>
    fun observeLocaleSettings(): Flow<SellerConfig>
    suspend fun setAutoString(key: SellerSettingKey, value: String)
    suspend fun setAutoTranslation(key: AutoTranslationSetting, enabled: Boolean)
    suspend fun setStringSetting(key: AccountDetailField, value: String)
}
