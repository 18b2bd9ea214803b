/*
 * Declares the account operations a repository must provide: flows to observe account details,
 * email notification settings and in-app sound state, plus suspend calls that update or persist
 * single settings. Put calls report an outcome as Boolean or String, while persist calls return
 * nothing.
 */
package com.valdadex.valdadex.data.repositories

import kotlinx.coroutines.flow.Flow

interface AccountDataSource {

    val accountDetails: Flow<AccountDetails?>

    val emailNotifications: Flow<EmailNotifications>

    val isInAppSoundsEnabled: Flow<Boolean>

    suspend fun putPresentation(presentation: String) : Boolean

    suspend fun putAlias(alias: String) : String

    suspend fun putCombinedShipping(isEnabled: Boolean, days: Int): Boolean

    suspend fun put(emailNotificationType: EmailNotificationType, value: Boolean): Boolean

    suspend fun persist(inAppSoundsType: InAppSoundsType, value: Boolean)

    suspend fun putWinnerEmail(message: String): Boolean

    suspend fun putAutoFeedbackSettings(autoFeedbackSettings: AutoFeedbackSettings): Boolean

    suspend fun persist(accountDetailType: AccountDetailType, value: String)

    suspend fun persist(sellerSettingType: SellerSettingType, value: String)

    suspend fun fetchAccountDetails() : AccountDetails?

    suspend fun put(accountDetails: AccountDetails) : String

    suspend fun sendTestNotification() : String

    suspend fun expireAllTokens(): Boolean
}
