/*
 * Calls listingPredraft for predraftId in a Realm write scope and discards any result.
 */
package push

import realm.RealmWriteScope
import com.valdadex.valdadex.models.drafts.listingPredraft

internal class ListingPredraftWriter(
    private val predraftId: String
) : (RealmWriteScope) -> Unit {
    override fun invoke(scope: RealmWriteScope) {
        scope.listingPredraft(predraftId)
    }
}
