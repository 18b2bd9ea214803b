/*
 * Declares profile access: two flows of result states, where the section flow takes an id and an
 * optional default width in dp, plus suspending loads and updates.
 */
package app.data

import app.core.ResultState
import kotlinx.coroutines.flow.Flow

interface ProfileRepository {
    fun observeProfile(): Flow<ResultState<*>>

    fun observeProfileSection(id: Int, defaultWidthDp: Int?): Flow<ResultState<*>>

    suspend fun loadProfile()

    suspend fun updateProfileAvatar(category: String, page: Int?, limit: Int?)

    suspend fun updateProfileFields(map: Map<String, String>): ResultState<*>

    suspend fun updateProfileName(name: String)
}
