package push

import com.valdadex.valdadex.models.ads.FunFact

/**
 * The fun facts shown between results: one picked by key or at random, and a refresh from the
 * server.
 */
interface TogglesRepository {
    suspend fun fetchToggle(key: String): FunFact?

    suspend fun fetchToggles(): FunFact?

    suspend fun refreshToggles()
}
