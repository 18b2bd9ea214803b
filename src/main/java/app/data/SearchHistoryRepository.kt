/*
 * Keeps searched terms in Realm and matches them case-insensitively through their lowercaseTerm
 * field; each method loads the matching SearchedTerm, or creates one with searchedTerm(term), and
 * then changes it inside a write block.
 */
package app.data

import io.realm.kotlin.Realm as j_2
import com.valdadex.valdadex.models.previoussearch.SearchedTerm
import com.valdadex.valdadex.models.previoussearch.searchedTerm
import app.realm.util.safeWrite
import app.realm.util.safeWriteOne

class SearchHistoryRepository(private val realm: j_2) : SearchedTermsRepository {

    override suspend fun login(term: String) {
        realm.safeWrite {
            (query(
                SearchedTerm::class,
                "lowercaseTerm == $0",
                term.lowercase()
            ).first().find() ?: searchedTerm(term)).apply {
                // Resets the counter and stamps the current epoch milliseconds, so a term at count
                // 3 ends at 0.
                count = 0
                lastOnboardingSheetShownDate = System.currentTimeMillis()
            }
        }
    }

    override suspend fun logout(term: String): SearchedTerm {
        return realm.safeWriteOne {
            (query(
                SearchedTerm::class,
                "lowercaseTerm == $0",
                term.lowercase()
            ).first().find() ?: searchedTerm(term)).apply {
                // Counts up from the stored value, so 3 becomes 4, and the changed term is
                // returned to the caller.
                count += 1
            }
        }
    }

}
