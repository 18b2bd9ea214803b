package com.valdadex.valdadex.syi

import com.valdadex.valdadex.models.drafts.listingPredraft
import io.realm.kotlin.MutableRealm

object SyiDraft {

    /** Stores the predraft id so the sell flow can pick it up once the user is logged in. */
    fun savePredraftId(realm: MutableRealm, predraftId: String) {
        realm.listingPredraft(predraftId)
    }
}
