/*
 * Declares the user data contract: a Unit-returning profile fetch, a profile Flow keyed by user
 * id, a Resource-wrapped paged listing Flow, and the current user.
 */
package com.valdadex.valdadex.data.repositories

import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.PagedList
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.util.Resource
import kotlinx.coroutines.flow.Flow

interface UserDataSource {
    suspend fun fetchUserProfile(userId: Int)
    suspend fun getUserProfile(userId: Int): Flow<List<User>>
    fun fetchUserListings(userId: Int, amount: Int): Flow<Resource<PagedList<ItemListing>>>

    suspend fun getMe(): Flow<User>
}
