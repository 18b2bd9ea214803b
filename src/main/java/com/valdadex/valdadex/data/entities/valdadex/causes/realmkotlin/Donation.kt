/*
 * Defines Donation, which pairs an optional Cause with an Int percentage, and converts it to and
 * from e_2 and the causes.Donation class.
 */
package com.valdadex.valdadex.data.entities.valdadex.causes.realmkotlin

import Qj.b_2
import Vb.a_2
import Vb.e_2 as JsonObject
import zj.h_2 as RealmScope

public open class Donation : b_2 {
    public var cause: Cause? = null

    public var percentage: Int = 0

    public fun asJson(): a_2 = a_2().f("cause", cause?.asJson()).f("percentage", percentage)
}

public fun RealmScope.donation(json: JsonObject): Donation {
    val donation = Donation()
    // The nested cause is built through cause(), which hands it to L, but the Donation itself is
    // returned without that step.
    donation.cause = cause(json.q("cause"))
    donation.percentage = json.n("percentage", 0)
    return donation
}

public fun Donation.toRealmJava(): com.valdadex.valdadex.data.entities.valdadex.causes.Donation {
    val donation = com.valdadex.valdadex.data.entities.valdadex.causes.Donation()
    // A null cause stays null in the converted Donation.
    donation.cause = this.cause?.toRealmJava()
    donation.percentage = this.percentage
    return donation
}
