/*
 * Reads and clears listing drafts stored in Realm. Drafts flagged isActiveDraft are read through
 * one shared query, either as a snapshot or as a flow that watches only draftContent. Other
 * lookups go by _id, and clearDrafts removes every draft and draft image in one write.
 */
package app.prefs

import app.core.asListFlow
import app.core.observeWithKeyPaths
import app.realm.util.safeWrite
import com.valdadex.valdadex.models.drafts.DraftImage
import com.valdadex.valdadex.models.drafts.ListingDraft
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.query.Sort
import kotlinx.coroutines.flow.Flow

class ListingDraftQueries(private val realm: Realm) {

    private fun activeDraftQuery(): RealmQuery<ListingDraft> =
        realm.query<ListingDraft>("isActiveDraft == $0", true)

    fun activeDraft(): ListingDraft? {
        return activeDraftQuery().find().firstOrNull()
    }

    fun draftContentFlow(): Flow<ListingDraft?> {
        return activeDraftQuery().first().observeWithKeyPaths(listOf("draftContent.*"))
    }

    fun allDrafts(): Flow<List<ListingDraft>> {
        // Leaves out the draft whose _id is "local_draft" and lists the rest with the most
        // recently modified first.
        return realm.query<ListingDraft>("_id != $0", "local_draft").sort("_modified", Sort.DESCENDING)
            .asListFlow()
    }

    fun draftById(draftId: String): ListingDraft? {
        return realm.query<ListingDraft>("_id == $0", draftId).find().firstOrNull()
    }

    /** Clears all drafts and their images */
    suspend fun clearDrafts() {
        realm.safeWrite {
            delete(ListingDraft::class)
            delete(DraftImage::class)
        }
    }
}
