/*
 * Keeps a seller's account details and their notification, translation, sound and shipment
 * settings in a local key-value preferences store, writing one key at a time and reading the
 * values back as flows. Server account data comes in through saveAccountDetails, which flattens
 * nested optional sections into separate keys, while the typed setters change single settings
 * under the same keys. The observe methods build one flow per key, each with a default, and merge
 * them with combine into a settings object through private Flow classes that map values by list
 * position. Those positions are the only link between each list built here and the constructor
 * that reads it, so both must change together.
 */
package app.zensarix

import app.data.AccountDetailField
import app.data.AccountDetails
import app.data.AutoFeedbackSettings
import app.data.AutoShipmentSettings
import app.data.AutoTranslationSetting
import app.data.CartNotificationMode
import app.data.EmailNotificationSettings
import app.data.EmailNotificationType
import app.data.InAppSoundSetting
import app.data.SellerConfig
import app.data.SellerSettingKey
import app.prefs.DataStorePrefs
import com.valdadex.valdadex.data.entities.valdadex.account.AccountDetailsData
import com.valdadex.valdadex.data.entities.valdadex.account.EmailNotificationValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Holds no state of its own, so every read and write goes straight to localStore.
 */
class NotificationSettingsRepository(
    private val localStore: DataStorePrefs,
) : LocalCache {

    /**
     * Reads true until the key has been written, so sounds count as enabled by default.
     */
    override fun observeInAppSounds(): Flow<Boolean> {
        return localStore.getBoolean(InAppSoundSetting.IN_APP_SOUNDS.key, true)
    }

    /**
     * Writes whichever sound key is passed, but this class reads back only IN_APP_SOUNDS.
     */
    override suspend fun setInAppSounds(
        key: InAppSoundSetting,
        value: Boolean,
    ) {
        localStore.setBoolean(key.key, value)
    }

    /**
     * For keys that saveAccountDetails also writes, such as AUTO_SHIPMENT_ENABLED, the next save
     * replaces the value set here.
     */
    override suspend fun setAutoBoolean(
        key: SellerSettingKey,
        value: Boolean,
    ) {
        localStore.setBoolean(key.key, value)
    }

    /**
     * Like in-app sounds, auto translation reads true until a value is stored.
     */
    override fun observeAutoTranslation(): Flow<Boolean> {
        return localStore.getBoolean(AutoTranslationSetting.AUTO_TRANSLATION.key, true)
    }

    override suspend fun setEmailNotification(
        key: EmailNotificationType,
        enabled: Boolean,
    ) {
        localStore.setBoolean(key.key, enabled)
    }

    /**
     * Copies server account data into the store with one call per key; a null nested section still
     * passes a value for each of its keys instead of skipping them.
     */
    override suspend fun saveAccountDetails(data: AccountDetailsData) {
        localStore.setString(AccountDetailField.FIRST.key, data.first)
        localStore.setString(AccountDetailField.LAST.key, data.last)
        localStore.setString(AccountDetailField.PHONE.key, data.phone)
        localStore.setString(AccountDetailField.TEXT.key, data.text)
        localStore.setString(AccountDetailField.EMAIL.key, data.email)
        localStore.setString(AccountDetailField.HERO_IMAGE.key, data.heroImage)
        // The four address keys all receive null when address is missing.
        localStore.setString(AccountDetailField.STREET.key, data.address?.street)
        localStore.setString(AccountDetailField.CITY.key, data.address?.city)
        localStore.setString(AccountDetailField.ZIP.key, data.address?.zip)
        localStore.setString(AccountDetailField.COUNTRY.key, data.address?.country)

        // The feedback type is stored as a plain string, and observeAccountDetails turns it back
        // into a CartNotificationMode.
        localStore.setString(
            SellerSettingKey.AUTO_FEEDBACK_TYPE.key,
            data.autoFeedbackSettings?.type,
        )
        localStore.setString(
            SellerSettingKey.AUTO_FEEDBACK_MESSAGE.key,
            data.autoFeedbackSettings?.message,
        )
        localStore.setString(
            SellerSettingKey.AUTO_EMAIL_MESSAGE.key,
            data.winnerEmailSettings?.message,
        )
        localStore.setBoolean(
            SellerSettingKey.AUTO_EMAIL_MESSAGE_AVAILABLE.key,
            data.winnerEmailSettings?.available,
        )
        // This flag is keyed under AccountDetailField while its neighbours use SellerSettingKey,
        // and the read in observeAccountDetails uses the same key.
        localStore.setBoolean(
            AccountDetailField.IS_PERMANENT_DEACTIVATION_ALLOWED.key,
            data.deactivationOptions?.isPermanentlyDeactivationAllowed,
        )
        localStore.setBoolean(
            SellerSettingKey.AUTO_SHIPMENT_ENABLED.key,
            data.autoShipmentSettings?.isEnabled,
        )
        localStore.setBoolean(
            SellerSettingKey.AUTO_SHIPMENT_CHANGE_ALLOWED.key,
            data.autoShipmentSettings?.isChangeAllowed,
        )
        // The magicalSyi flag is stored under AUTO_FILL_DRAFTS, which reads true when unset while
        // the other account flags read false.
        localStore.setBoolean(
            SellerSettingKey.AUTO_FILL_DRAFTS.key,
            data.magicalSyi?.isEnabled,
        )

        // Copied to a local so the null check below smart casts it, since the property belongs to
        // another class.
        val emailNotifications = data.emailNotifications
        // When the section is absent, the six email keys keep whatever they held before and are
        // not reset.
        if (emailNotifications != null) {
            // Each server string becomes a boolean through setEmailNotificationValue, so a null
            // messaging value inside a present section stores false.
            setEmailNotificationValue(EmailNotificationType.MESSAGING, emailNotifications.messaging)
            setEmailNotificationValue(EmailNotificationType.UNSOLD, emailNotifications.itemBecomesUnsold)
            setEmailNotificationValue(EmailNotificationType.WINNING_BID, emailNotifications.firstWinningBid)
            setEmailNotificationValue(
                EmailNotificationType.WISHLIST,
                emailNotifications.beforeWishlistedItemEnds,
            )
            setEmailNotificationValue(EmailNotificationType.NEWSLETTER, emailNotifications.newsletter)
            setEmailNotificationValue(EmailNotificationType.UPI_INFO, emailNotifications.upiInfo)
        }

        // Written outside the null check, so silent messaging is updated on every save.
        localStore.setBoolean(EmailNotificationType.SILENT_MESSAGING.key, data.isMessagingSilent)
    }

    /**
     * combine emits only after all eighteen sources have emitted once, then again whenever any one
     * changes; a mismatch between position and cast fails only when the flow is collected.
     */
    override fun observeAccountDetails(): Flow<AccountDetails> {
        // The order of this list is the contract for AccountDetailsFlow's indices. The mix of
        // getString and getBoolean sources must match the String and Boolean casts at each
        // position.
        return AccountDetailsFlow(
            listOf(
                localStore.getString(AccountDetailField.FIRST.key, ""),
                localStore.getString(AccountDetailField.LAST.key, ""),
                localStore.getString(AccountDetailField.PHONE.key, ""),
                localStore.getString(AccountDetailField.TEXT.key, ""),
                localStore.getString(AccountDetailField.EMAIL.key, ""),
                localStore.getString(AccountDetailField.STREET.key, ""),
                localStore.getString(AccountDetailField.CITY.key, ""),
                localStore.getString(AccountDetailField.ZIP.key, ""),
                localStore.getString(AccountDetailField.COUNTRY.key, ""),
                localStore.getString(SellerSettingKey.AUTO_FEEDBACK_TYPE.key, ""),
                localStore.getString(SellerSettingKey.AUTO_FEEDBACK_MESSAGE.key, ""),
                localStore.getString(SellerSettingKey.AUTO_EMAIL_MESSAGE.key, ""),
                localStore.getBoolean(SellerSettingKey.AUTO_EMAIL_MESSAGE_AVAILABLE.key),
                localStore.getString(AccountDetailField.HERO_IMAGE.key, ""),
                localStore.getBoolean(AccountDetailField.IS_PERMANENT_DEACTIVATION_ALLOWED.key),
                localStore.getBoolean(SellerSettingKey.AUTO_SHIPMENT_ENABLED.key),
                localStore.getBoolean(SellerSettingKey.AUTO_SHIPMENT_CHANGE_ALLOWED.key),
                localStore.getBoolean(SellerSettingKey.AUTO_FILL_DRAFTS.key, true),
            ),
        )
    }

    /**
     * Every type reads false until saved, through the file-level getBoolean overload, and the
     * order here must match the indices in EmailNotificationsFlow.
     */
    override fun observeEmailNotifications(): Flow<EmailNotificationSettings> {
        return EmailNotificationsFlow(
            listOf(
                localStore.getBoolean(EmailNotificationType.MESSAGING.key),
                localStore.getBoolean(EmailNotificationType.UNSOLD.key),
                localStore.getBoolean(EmailNotificationType.WINNING_BID.key),
                localStore.getBoolean(EmailNotificationType.WISHLIST.key),
                localStore.getBoolean(EmailNotificationType.NEWSLETTER.key),
                localStore.getBoolean(EmailNotificationType.UPI_INFO.key),
            ),
        )
    }

    /**
     * Passes the same false default that the one-argument getBoolean overload would give.
     */
    override fun observeSilentMessaging(): Flow<Boolean> {
        return localStore.getBoolean(EmailNotificationType.SILENT_MESSAGING.key, false)
    }

    /**
     * saveAccountDetails writes neither key, so within this class only setAutoString can change
     * them.
     */
    override fun observeLocaleSettings(): Flow<SellerConfig> {
        return LocaleSettingsFlow(
            listOf(
                localStore.getString(SellerSettingKey.LANGUAGE.key, ""),
                localStore.getString(SellerSettingKey.FROM_COUNTRY.key, ""),
            ),
        )
    }

    /**
     * String counterpart of setAutoBoolean, with the same overwrite by the next saveAccountDetails
     * for shared keys.
     */
    override suspend fun setAutoString(
        key: SellerSettingKey,
        value: String,
    ) {
        localStore.setString(key.key, value)
    }

    override suspend fun setAutoTranslation(
        key: AutoTranslationSetting,
        enabled: Boolean,
    ) {
        localStore.setBoolean(key.key, enabled)
    }

    /**
     * For the string fields that saveAccountDetails writes, a value set here lasts only until the
     * next save.
     */
    override suspend fun setStringSetting(
        key: AccountDetailField,
        value: String,
    ) {
        localStore.setString(key.key, value)
    }

    /**
     * Each collection starts a fresh combine over the source flows, so collectors share no state
     * or cached values.
     */
    private class LocaleSettingsFlow(
        private val flows: List<Flow<String>>,
    ) : Flow<SellerConfig> {
        override suspend fun collect(
            collector: kotlinx.coroutines.flow.FlowCollector<SellerConfig>,
        ) {
            // Index 0 is language and index 1 is fromCountry, matching the list order in
            // observeLocaleSettings.
            combine(flows) { values ->
                SellerConfig(
                    language = values[0],
                    fromCountry = values[1],
                )
            }.collect(collector)
        }
    }

    // A notification type counts as enabled only when the server value is ALL.
    private suspend fun setEmailNotificationValue(
        type: EmailNotificationType,
        value: String?,
    ) {
        // Null, as for a field missing from the server data, writes false rather than leaving the
        // key as it was.
        localStore.setBoolean(type.key, value == EmailNotificationValue.ALL.value)
    }

    /**
     * Maps the six boolean sources to EmailNotificationSettings by position.
     */
    private class EmailNotificationsFlow(
        private val flows: List<Flow<Boolean>>,
    ) : Flow<EmailNotificationSettings> {
        override suspend fun collect(
            collector: kotlinx.coroutines.flow.FlowCollector<EmailNotificationSettings>,
        ) {
            // The six indices follow the list order in observeEmailNotifications, from messaging
            // at 0 to upiInfo at 5.
            combine(flows) { values: Array<Boolean> ->
                EmailNotificationSettings(
                    messaging = values[0],
                    unsold = values[1],
                    winningBid = values[2],
                    wishlist = values[3],
                    newsletter = values[4],
                    upiInfo = values[5],
                )
            }.collect(collector)
        }
    }

    /**
     * Typed Flow<Any?> so string and boolean sources can share one list, and the casts below
     * restore their types.
     */
    private class AccountDetailsFlow(
        private val flows: List<Flow<Any?>>,
    ) : Flow<AccountDetails> {
        override suspend fun collect(
            collector: kotlinx.coroutines.flow.FlowCollector<AccountDetails>,
        ) {
            // Indices are not read in order: heroImage comes from 13 and the feedback pair from 9
            // and 10, so moving HERO_IMAGE up to index 5 in observeAccountDetails would put the
            // street into city and fail the Boolean cast at 12.
            combine(flows) { values ->
                AccountDetails(
                    first = values[0] as String,
                    last = values[1] as String,
                    phone = values[2] as String,
                    text = values[3] as String,
                    email = values[4] as String,
                    street = values[5] as String,
                    city = values[6] as String,
                    zip = values[7] as String,
                    country = values[8] as String,
                    heroImage = values[13] as String,
                    winnerEmailMessage = values[11] as String,
                    winnerEmailAvailable = values[12] as Boolean,
                    autoFeedbackSettings = AutoFeedbackSettings(
                        type = CartNotificationMode.fromValue(values[9] as String),
                        message = values[10] as String,
                    ),
                    isPermanentlyDeactivationAllowed = values[14] as Boolean,
                    autoShipmentSettings = AutoShipmentSettings(
                        isEnabled = values[15] as Boolean,
                        isChangeAllowed = values[16] as Boolean,
                    ),
                    isAutoFillDraftSettingEnabled = values[17] as Boolean,
                )
            }.collect(collector)
        }
    }
}

/** Boolean reads without a default read false, as the store's default bridge gives. */
private fun DataStorePrefs.getBoolean(key: String): Flow<Boolean> = getBoolean(key, false)
