package com.valdadex.valdadex.models.user

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A system message from the API (see SystemMessageData). Stored in Realm and in the Room table
 * SystemMessages (which has no badge or value column).
 */
class SystemMessage : RealmObject {
    @PrimaryKey
    var id: Int = 0
    var type: String? = null
    var group: String? = null
    var severity: String? = null
    var heading: String? = null
    var body: String? = null
    var url: String? = null
    var badge: Int? = null
    var value: Float? = null

    /** The groups that [group] names, compared by name ignoring case. */
    enum class Group { INVOICES, PAYMENTS }
}
