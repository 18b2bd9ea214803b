package com.valdadex.valdadex.managers

import com.evdelix.apimanager.APIParams
import com.evdelix.apimanager.GsonObject
import com.valdadex.valdadex.dao.safeExecuteTransaction
import com.valdadex.valdadex.models.ads.FunFact
import com.valdadex.valdadex.network.ServiceManager
import com.valdadex.valdadex.network.ValdadexCallback
import io.realm.Realm
import java.util.Random
import javax.inject.Inject

/*
FUN FACTS MANAGER.

Handles fetching fun facts from the API, storing them in Realm,
and returning a random fact when needed.

- Fetches from the API if the Realm store is empty
- Maintains a local pool to avoid repeating facts before all have been used
*/
class ContentFunFactsManager @Inject constructor(
    private val realm: Realm,
    private val serviceManager: ServiceManager
) : FunFactsManager {

    /**
     * This lives only in memory and is refilled from Realm whenever it runs empty.
     */
    private val funFactsPool = ArrayList<FunFact>()

    override fun getRandomFunFact(callback: (FunFact?) -> Unit) {
        // Check if Realm for fun facts is empty.
        if (realm.where(FunFact::class.java).findAll().isEmpty()) {
            // If realm empty read data from API, store it, and return on callback after storing.
            fetchFunFacts { returnFunFactFromPool(callback) }
        } else {
            // Fact is in Realm. Read data, pick a fact, and return it.
            returnFunFactFromPool(callback)
        }
    }

    override fun fetchFunFacts(callback: () -> Unit) {
        val params = APIParams().with("supportsIcon", true)
        serviceManager.GET(
            "content/fun-facts",
            params,
            object : ValdadexCallback() {
                override fun onResult(
                    success: Boolean,
                    httpCode: Int,
                    serverCode: String?,
                    message: String?,
                    json: GsonObject?
                ) {
                    // On failure the list is empty, so storeFunFacts still wipes the stored facts
                    // and the callback then receives null.
                    val facts = if (success) FunFact.fromJson(json) else emptyList()

                    // Store it in realm.
                    storeFunFacts(facts)
                    callback()
                }
            }
        )
    }

    private fun returnFunFactFromPool(callback: (FunFact?) -> Unit) {
        // If pool is empty refill.
        if (funFactsPool.isEmpty()) {
            val factsToUse = realm.where(FunFact::class.java).findAll()
            // copyFromRealm gives detached objects, so pooled facts remain usable after
            // storeFunFacts deletes the managed rows.
            val copy = realm.copyFromRealm(factsToUse)
            funFactsPool.addAll(copy)
        }
        // Pick a random fact from the pool, remove it from the pool, and send it out.
        val randomFact = try {
            // nextInt throws IllegalArgumentException when the pool size is 0; the catch turns
            // that into a null result.
            val pick = Random().nextInt(funFactsPool.size)
            funFactsPool[pick]
        } catch (e: Exception) {
            // No fact available; return null.
            null
        }
        // Taking the fact out means no fact repeats until the pool drains and is refilled. With a
        // null pick this removes nothing.
        funFactsPool.remove(randomFact)

        callback(randomFact)
    }

    private fun storeFunFacts(facts: List<FunFact>) {
        safeExecuteTransaction { realm ->
            realm.delete(FunFact::class.java)
            realm.copyToRealm(facts)
        }
    }
}
