/*
 * Contract for one stored StartPage: observe it as a flow, replace it or remove it.
 */
package com.valdadex.valdadex.screens.start.local

import com.valdadex.valdadex.screens.start.entities.StartPage

import kotlinx.coroutines.flow.Flow

interface StartDao {
    fun get(): Flow<StartPage>
    suspend fun put(startPage: StartPage)
    suspend fun delete()
}
