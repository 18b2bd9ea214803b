/*
 * Declares a sink for system-message group counts: handleSystemMessage takes a group and a count
 * without suspending, and observeSystemMessages streams BadgeCount values.
 */
package app.data

import com.valdadex.valdadex.data.entities.valdadex.user.SystemMessageData.Group
import kotlinx.coroutines.flow.Flow

interface SystemMessageSink {
    suspend fun clearSystemMessages()

    fun handleSystemMessage(group: Group, count: Int)

    fun observeSystemMessages(): Flow<BadgeCount>
}
