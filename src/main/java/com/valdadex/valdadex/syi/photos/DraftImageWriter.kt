/*
 * A Realm write-transaction body that turns one photo into a draft image tied to the given listing
 * draft, for use inside a write scope.
 */
package com.valdadex.valdadex.syi.photos

import com.valdadex.valdadex.models.drafts.DraftImage
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.drafts.draftImage
import com.valdadex.valdadex.models.photos.Photo
import realm.RealmWriteScope
import app.prefs.copyToRealmOrNull

internal class DraftImageWriter(
    private val photo: Photo,
    private val draft: ListingDraft
) : (RealmWriteScope) -> DraftImage? {
    /**
     * The draft is first passed through copyToRealmOrNull, and the nullable DraftImage from
     * draftImage is returned to the transaction caller.
     */
    override fun invoke(realmWriteScope: RealmWriteScope) =
        realmWriteScope.draftImage(photo, realmWriteScope.copyToRealmOrNull(draft), false)
}
