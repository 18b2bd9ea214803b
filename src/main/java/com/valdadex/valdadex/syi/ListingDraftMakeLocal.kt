/*
 * Builds an unmanaged draft with fixed defaults, copies it into the Realm and returns the managed
 * copy.
 */
package com.valdadex.valdadex.syi

import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import com.valdadex.valdadex.data.entities.valdadex.causes.Donation
import com.valdadex.valdadex.models.drafts.DraftContent
import com.valdadex.valdadex.models.drafts.ListingDraft
import io.realm.Realm
import io.realm.RealmList

/**
 * A new local draft, stored in [realm] in its own transaction: the same defaults as
 * `draftMakeLocal`, plus the given donations.
 */
internal fun ListingDraft.Companion.makeLocal(
    realm: Realm,
    promoCode: String? = null,
    donations: RealmList<Donation>? = null,
    cause: Cause? = null,
): ListingDraft {
    val draft = ListingDraft().apply {
        // The id is LOCAL_ID, an underscore and the current time in milliseconds, so two drafts
        // made in the same millisecond share an id.
        id = "${ListingDraft.LOCAL_ID}_${System.currentTimeMillis()}"
        draftContent = DraftContent().apply {
            restart = false
            durationDays = 7
            endHour = ""
            regionLock = ""
            // A null or empty promoCode leaves DraftContent's own default in place.
            if (!promoCode.isNullOrEmpty()) this.promoCode = promoCode
            donations?.let { this.donations.addAll(it) }
        }
        this.cause = cause
    }
    var stored = draft
    // executeTransaction runs the block right away. copyToRealm's managed copy replaces stored,
    // and later changes to that copy need a write transaction.
    realm.executeTransaction { stored = it.copyToRealm(draft) }
    return stored
}
