/*
 * Contract for content headers: fetchHeaders loads them, and getHeader streams one type's header,
 * possibly null.
 */
package com.valdadex.valdadex.data.repositories

import com.valdadex.valdadex.data.entities.valdadex.content.Header
import kotlinx.coroutines.flow.Flow

interface ContentDataSource {
    suspend fun getHeader(headerType: Header.Type): Flow<Header?>
    suspend fun fetchHeaders()
}
