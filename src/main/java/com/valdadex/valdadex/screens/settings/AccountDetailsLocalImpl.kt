/*
 * Keeps account details, seller settings, email notification flags and the in-app sound flag as
 * separate key-value entries in LocalDao, and rebuilds them as flows. putAccountDetails flattens
 * one AccountDetailsData into per-key strings and booleans. The accountDetails and
 * emailNotifications getters combine one flow per key back into a single object. Writes and reads
 * meet only through the keys on the type enums, so each entry must be read with the same key and
 * the same String or Boolean getter that wrote it.
 */
package com.valdadex.valdadex.screens.settings

import com.valdadex.valdadex.dao.LocalDao
import com.valdadex.valdadex.data.entities.valdadex.account.AccountDetailsData
import com.valdadex.valdadex.data.entities.valdadex.account.EmailNotificationValue
import com.valdadex.valdadex.data.repositories.AccountDetailType
import com.valdadex.valdadex.data.repositories.AccountDetails
import com.valdadex.valdadex.data.repositories.AutoFeedbackSettings
import com.valdadex.valdadex.data.repositories.AutoFeedbackType
import com.valdadex.valdadex.data.repositories.EmailNotificationType
import com.valdadex.valdadex.data.repositories.EmailNotifications
import com.valdadex.valdadex.data.repositories.InAppSoundsType
import com.valdadex.valdadex.data.repositories.SellerSettingType

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class AccountDetailsLocalImpl @Inject constructor(
    private val local: LocalDao,
) : AccountDetailsLocal {

    /**
     * Each persist overload writes one entry under its enum's key, so a single field can change
     * without rewriting the whole record.
     */
    override suspend fun persist(accountDetailType: AccountDetailType, value: String) {
        local.putString(accountDetailType.key, value)
    }

    override suspend fun persist(sellerSettingType: SellerSettingType, value: String) {
        local.putString(sellerSettingType.key, value)
    }

    override suspend fun persist(emailNotificationType: EmailNotificationType, value: Boolean) {
        local.putBoolean(emailNotificationType.key, value)
    }

    override suspend fun persist(inAppSoundsType: InAppSoundsType, value: Boolean) {
        local.putBoolean(inAppSoundsType.key, value)
    }

    override suspend fun putAccountDetails(accountDetailsData: AccountDetailsData) {
        local.putString(AccountDetailType.FIRST.key, accountDetailsData.first)
        local.putString(AccountDetailType.LAST.key, accountDetailsData.last)
        local.putString(AccountDetailType.PHONE.key, accountDetailsData.phone)
        local.putString(AccountDetailType.TEXT.key, accountDetailsData.text)
        local.putString(AccountDetailType.EMAIL.key, accountDetailsData.email)
        // When address is null, null is passed for all four address keys; the same holds for the
        // feedback and winner email fields below.
        local.putString(AccountDetailType.STREET.key, accountDetailsData.address?.street)
        local.putString(AccountDetailType.CITY.key, accountDetailsData.address?.city)
        local.putString(AccountDetailType.ZIP.key, accountDetailsData.address?.zip)
        local.putString(AccountDetailType.COUNTRY.key, accountDetailsData.address?.country)

        local.putString(SellerSettingType.AUTO_FEEDBACK_TYPE.key, accountDetailsData.autoFeedbackSettings?.type)
        local.putString(SellerSettingType.AUTO_FEEDBACK_MESSAGE.key, accountDetailsData.autoFeedbackSettings?.message)
        local.putString(SellerSettingType.AUTO_EMAIL_MESSAGE.key, accountDetailsData.winnerEmailSettings?.message)
        local.putBoolean(SellerSettingType.AUTO_EMAIL_MESSAGE_AVAILABLE.key, accountDetailsData.winnerEmailSettings?.available)

        // If emailNotifications is null the method returns here, so the stored email flags keep
        // their earlier values while every field above has already been overwritten.
        val data = accountDetailsData.emailNotifications ?: return

        storeEmailSetting(EmailNotificationType.MESSAGING, data.messaging)
        storeEmailSetting(EmailNotificationType.UNSOLD, data.itemBecomesUnsold)
        storeEmailSetting(EmailNotificationType.WINNING_BID, data.firstWinningBid)
        storeEmailSetting(EmailNotificationType.WISHLIST, data.beforeWishlistedItemEnds)
        storeEmailSetting(EmailNotificationType.NEWSLETTER, data.newsletter)
        storeEmailSetting(EmailNotificationType.OFFERS, data.offers)
        storeEmailSetting(EmailNotificationType.UPI_INFO, data.upiInfo)
    }

    // A notification is enabled only when the server value is ALL
    private suspend fun storeEmailSetting(type: EmailNotificationType, value: String?) {
        // A null value, or any value other than ALL's, stores false.
        local.putBoolean(type.key, value == EmailNotificationValue.ALL.value)
    }

    /**
     * Each access builds new source flows. combine emits only after every one of the thirteen
     * sources has emitted at least once, and then emits again whenever any of them changes.
     */
    override val accountDetails: Flow<AccountDetails?> get() {
        // Typing the list as Flow<Any?> lets string and boolean flows share one array for the
        // vararg combine, so each element must be cast back by its position.
        val flows = listOf<Flow<Any?>>(
            local.getString(AccountDetailType.FIRST.key),
            local.getString(AccountDetailType.LAST.key),
            local.getString(AccountDetailType.PHONE.key),
            local.getString(AccountDetailType.TEXT.key),
            local.getString(AccountDetailType.EMAIL.key),
            local.getString(AccountDetailType.STREET.key),
            local.getString(AccountDetailType.CITY.key),
            local.getString(AccountDetailType.ZIP.key),
            local.getString(AccountDetailType.COUNTRY.key),
            local.getString(SellerSettingType.AUTO_FEEDBACK_TYPE.key),
            local.getString(SellerSettingType.AUTO_FEEDBACK_MESSAGE.key),
            local.getString(SellerSettingType.AUTO_EMAIL_MESSAGE.key),
            local.getBoolean(SellerSettingType.AUTO_EMAIL_MESSAGE_AVAILABLE.key)
        ).toTypedArray()

        return combine(*flows) {
            // Indices follow the flow list, not the constructor order. For example, 11 (winner
            // email message) and 12 (its availability) come before 9 and 10, which form the
            // AutoFeedbackSettings. A missing string becomes "", so AutoFeedbackType.from receives
            // "" when no feedback type is stored.
            AccountDetails(
                it[0] as String? ?: "",
                it[1] as String? ?: "",
                it[2] as String? ?: "",
                it[3] as String? ?: "",
                it[4] as String? ?: "",
                it[5] as String? ?: "",
                it[6] as String? ?: "",
                it[7] as String? ?: "",
                it[8] as String? ?: "",
                it[11] as String? ?: "",
                it[12] as Boolean,
                AutoFeedbackSettings(AutoFeedbackType.from(it[9] as String? ?: ""), it[10] as String? ?: "")
            )
        }
    }

    override val emailNotifications: Flow<EmailNotifications> get() {
        val flows = listOf(
            local.getBoolean(EmailNotificationType.MESSAGING.key),
            local.getBoolean(EmailNotificationType.UNSOLD.key),
            local.getBoolean(EmailNotificationType.WINNING_BID.key),
            local.getBoolean(EmailNotificationType.WISHLIST.key),
            local.getBoolean(EmailNotificationType.NEWSLETTER.key),
            local.getBoolean(EmailNotificationType.OFFERS.key),
            local.getBoolean(EmailNotificationType.UPI_INFO.key),
        ).toTypedArray()

        // All seven sources are Flow<Boolean>, so the array needs no casts. Its order must match
        // the EmailNotifications parameters, from messaging through UPI info.
        return combine(*flows) {
            EmailNotifications(
                it[0],
                it[1],
                it[2],
                it[3],
                it[4],
                it[5],
                it[6]
            )
        }
    }

    /**
     * Unlike the other reads, this passes true as a second argument to getBoolean.
     */
    override val isInAppSoundsEnabled: Flow<Boolean> get() = local.getBoolean(InAppSoundsType.IN_APP_SOUNDS.key, true)
}
