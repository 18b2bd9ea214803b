/*
 * Reads and writes the config and toggles tables. Each getter is a Flow that emits null while its
 * table is empty and emits again after changes. Inserts abort on a key clash, so a stored row must
 * be deleted before a new one with the same key can go in.
 */
package com.valdadex.valdadex.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.valdadex.valdadex.data.entities.valdadex.config.Config
import com.valdadex.valdadex.data.entities.valdadex.config.TogglesV2
import kotlinx.coroutines.flow.Flow

@Dao
interface ConfigDao {

    @Query("SELECT * FROM config")
    fun getConfig(): Flow<Config?>

    @Insert
    suspend fun insertConfig(config: Config)

    @Query("DELETE FROM config")
    suspend fun deleteConfig()

    @Query("SELECT * FROM toggles")
    fun getToggles(): Flow<TogglesV2?>

    @Insert
    suspend fun insertToggles(toggles: TogglesV2)

    @Query("DELETE FROM toggles")
    suspend fun deleteToggles()
}
