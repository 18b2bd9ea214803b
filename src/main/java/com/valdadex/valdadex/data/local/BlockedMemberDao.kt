/*
 * Reads and writes the blocked_members table, and Room generates the implementation.
 * blockedMembers emits the full list again after each change to the table. Both inserts use the
 * default abort strategy, so inserting a row whose key is already stored throws.
 */
package com.valdadex.valdadex.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.valdadex.valdadex.data.entities.valdadex.blockedmembers.BlockedMemberEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface BlockedMemberDao {

    @Query("SELECT * FROM blocked_members")
    fun blockedMembers(): Flow<List<BlockedMemberEntity>>

    @Insert
    suspend fun insertBlockedMember(member: BlockedMemberEntity)

    @Insert
    suspend fun insertBlockedMemberList(member: List<BlockedMemberEntity>)

    @Delete
    suspend fun deleteBlockedMember(member: BlockedMemberEntity)

    @Query("DELETE FROM blocked_members")
    suspend fun deleteBlockedMembers()
}
