/*
 * Callback API for fetching fun facts and getting a random one, possibly null.
 */
package com.valdadex.valdadex.managers

import com.valdadex.valdadex.models.ads.FunFact

interface FunFactsManager {
    fun getRandomFunFact(callback: (FunFact?) -> Unit)
    fun fetchFunFacts(callback: () -> Unit)
}
