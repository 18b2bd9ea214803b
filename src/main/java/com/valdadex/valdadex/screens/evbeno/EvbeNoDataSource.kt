/*
 * Contract for EvbeNo items: observable lookups by id or listing, a suspend refresh, and a
 * synchronous membership check.
 */
package com.valdadex.valdadex.screens.evbeno

import com.valdadex.valdadex.data.entities.valdadex.content.EvbeNoItem

import kotlinx.coroutines.flow.Flow

interface EvbeNoDataSource {

    fun getEvbeNoItemByListing(itemListingId: Int): Flow<EvbeNoItem?>

    fun getEvbeNoItemById(id: String): Flow<EvbeNoItem?>

    suspend fun fetch()

    fun isEvbeNoItem(itemListingId: Int): Boolean
}
