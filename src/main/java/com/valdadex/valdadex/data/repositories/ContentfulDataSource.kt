package com.valdadex.valdadex.data.repositories

import com.valdadex.valdadex.data.entities.Contentful
import com.valdadex.valdadex.util.Resource
import kotlinx.coroutines.flow.Flow

interface ContentfulDataSource {

    /**
     * Fetches contentful's server outage messages and returns to the caller as a response
     */
    suspend fun fetchContentfulOutageMessages(): Resource<Contentful>

    /**
     * Saves the outage message locally
     */
    suspend fun saveResponse(response: List<Contentful.Fields>)

    /**
     * Fetches server outage message saved locally and returns to the caller as a response
     */
    suspend fun getOutageMessage(): Flow<Resource<Contentful.OutageMessage>>

    /**
     * Removes every outage message saved locally.
     */
    suspend fun deleteOutageMessages()
}
