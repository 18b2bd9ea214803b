/*
 * Caches fun facts from a server endpoint in Realm and hands them out one at a time in random
 * order. `fetchToggles` fills Realm on first use through `refreshToggles`, then draws from an
 * in-memory copy that shrinks with each pick and reloads from Realm once emptied. A fact is thus
 * not repeated until all stored facts have been shown.
 */
package push

import api.ValueMap
import app.core.DispatcherProvider
import app.core.ResultState
import app.data.HttpClient
import app.realm.util.safeWrite
import com.valdadex.valdadex.models.ads.FunFact
import io.realm.kotlin.Realm
import java.util.Random
import kotlinx.coroutines.withContext

class FunFactRepository(
    private val realm: Realm,
    private val legacyRepository: HttpClient,
    private val dispatchers: DispatcherProvider,
) : TogglesRepository {

    /**
     * In-memory draw pool; picked facts are removed from it, not from Realm.
     */
    private val funFacts: MutableList<FunFact> = mutableListOf()

    private fun pickRandomFunFact(): FunFact? {
        if (funFacts.isEmpty()) {
            funFacts.addAll(realm.query(FunFact::class).find())
        }
        val factToDisplay = try {
            // With an empty pool, `nextInt(0)` throws and the catch turns that into null; removing
            // null then leaves the list as it is.
            funFacts[Random().nextInt(funFacts.size)]
        } catch (e: java.lang.Exception) {
            null
        }
        funFacts.remove(factToDisplay)
        return factToDisplay
    }

    private suspend fun writeFunFacts(newFacts: List<FunFact>) {
        // Replaces all stored facts. A failed fetch writes nothing, so stored facts are kept.
        realm.safeWrite {
            delete(FunFact::class)
            newFacts.forEach { copyToRealm(it) }
        }
    }

    override suspend fun fetchToggles(): FunFact? {
        // Checks Realm rather than the pool, so an emptied pool alone does not trigger a network
        // refresh.
        val funFacts = realm.query(FunFact::class).find()
        if (funFacts.isEmpty()) {
            refreshToggles()
        }

        return pickRandomFunFact()
    }

    override suspend fun refreshToggles() {
        // Any non-success response leaves early, before the Realm write.
        withContext(dispatchers.default) {
            val params = ValueMap().with("supportsIcon", true)
            val response = legacyRepository.get("content/fun-facts", params)

            val facts = if (response is ResultState.SuccessState) {
                FunFact.fromJson(response.successData)
            } else {
                return@withContext
            }

            writeFunFacts(facts)
        }
    }

    override suspend fun fetchToggle(key: String): FunFact? {
        // Looks a fact up by exact match of its text; returns null when none matches.
        return realm.query(
            FunFact::class,
            "text == $0",
            key
        ).find().firstOrNull()
    }
}
