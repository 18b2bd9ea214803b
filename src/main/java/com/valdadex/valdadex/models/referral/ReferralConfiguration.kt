package com.valdadex.valdadex.models.referral

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/** The referral programme terms: what the referrer and the new member get. One row, id 0. */
class ReferralConfiguration : RealmObject {
    @PrimaryKey
    var id: Int = 0
    var referrerAmount: Int = 0
    var receiverAmount: Int = 0
    var conditions: String = ""
}
