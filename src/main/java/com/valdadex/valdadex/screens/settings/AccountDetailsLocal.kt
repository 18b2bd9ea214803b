/*
 * Local store for account settings that exposes observable flows for account details, email
 * notification flags and the in-app sounds switch. It also offers suspend writers, one per kind of
 * setting, chosen by the type of key passed in.
 */
package com.valdadex.valdadex.screens.settings

import com.valdadex.valdadex.data.entities.valdadex.account.AccountDetailsData
import com.valdadex.valdadex.data.repositories.AccountDetailType
import com.valdadex.valdadex.data.repositories.AccountDetails
import com.valdadex.valdadex.data.repositories.EmailNotificationType
import com.valdadex.valdadex.data.repositories.EmailNotifications
import com.valdadex.valdadex.data.repositories.InAppSoundsType
import com.valdadex.valdadex.data.repositories.SellerSettingType
import kotlinx.coroutines.flow.Flow

interface AccountDetailsLocal {
    /**
     * Only this flow may emit null; the other two always carry a value.
     */
    val accountDetails: Flow<AccountDetails?>
    val emailNotifications: Flow<EmailNotifications>
    val isInAppSoundsEnabled: Flow<Boolean>

    /**
     * String values go to account details and seller settings, and Boolean values go to email
     * notifications and in-app sounds.
     */
    suspend fun persist(accountDetailType: AccountDetailType, value: String)
    suspend fun persist(emailNotificationType: EmailNotificationType, value: Boolean)
    suspend fun persist(sellerSettingType: SellerSettingType, value: String)
    suspend fun persist(inAppSoundsType: InAppSoundsType, value: Boolean)

    /**
     * Stores a whole account-details record at once, unlike the single-field persist calls.
     */
    suspend fun putAccountDetails(accountDetailsData: AccountDetailsData)
}
