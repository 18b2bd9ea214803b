/*
 * Stores a referral code and an integer amount as a Realm object.
 */
package com.valdadex.valdadex.models.referral

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class ReferralCode : RealmObject {
    /**
     * Realm keeps at most one stored object per code value.
     */
    @PrimaryKey
    var referralCode: String = ""
    
    var amount: Int = 0
}
