package com.valdadex.valdadex.models.events

import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.Date

/** An event in the user's event feed (see Event2.kt), keyed by a hash of its content. */
class Event2 : RealmObject {
    @PrimaryKey
    var id: Int = 0
    var _date: RealmInstant? = null
    var deepLinkUrl: String? = null
    var image: String? = null
    var read: Boolean = false
    var text: String? = null

    var date: Date?
        get() = _date?.let { Date(it.epochSeconds * 1000 + it.nanosecondsOfSecond / 1_000_000) }
        set(value) {
            _date = value?.let { RealmInstant.from(it.time / 1000, ((it.time % 1000) * 1_000_000).toInt()) }
        }

    val isRead: Boolean get() = read
}
