/*
 * Contract for blocked-member storage: fetch refreshes the data, get exposes the list as a Flow,
 * and put and delete return String results.
 */
package com.valdadex.valdadex.data.repositories

import com.valdadex.valdadex.data.entities.valdadex.blockedmembers.BlockedMember
import kotlinx.coroutines.flow.Flow

interface BlockedMemberDataSource {

    suspend fun fetch()
    suspend fun get(): Flow<List<BlockedMember>>
    suspend fun put(alias: String): String
    suspend fun delete(member: BlockedMember): String

}
