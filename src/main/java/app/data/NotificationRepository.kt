/*
 * Declares a flow of nullable ReferralInfo and a suspending mark-read call that returns a Boolean.
 */
package app.data

import kotlinx.coroutines.flow.Flow

interface NotificationRepository {
    fun observeNotifications(): Flow<ReferralInfo?>

    suspend fun markNotificationsRead(): Boolean
}
