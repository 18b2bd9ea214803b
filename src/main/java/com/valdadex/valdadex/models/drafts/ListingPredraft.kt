/*
 * Realm object for a predraft keyed by id, recording when it was created so it can be judged
 * expired.
 */
package com.valdadex.valdadex.models.drafts

import app.realm.util.dateDelegate

import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

import java.util.Date
import java.util.concurrent.TimeUnit

class ListingPredraft : RealmObject {

    @PrimaryKey
    var id: String = ""

    private var _created: RealmInstant = RealmInstant.now()

    // Persisted as a RealmInstant in _created, exposed as a Date.
    @Ignore
    var created: Date by dateDelegate(this::_created)

    fun isExpired(): Boolean {
        val diff = Date().time - created.time
        // toDays truncates, so 23 hours 59 minutes gives 0 and is not expired; expiry starts at 24
        // full hours.
        return TimeUnit.MILLISECONDS.toDays(diff).toInt() >= 1
    }
}
