/*
 * Stores the totalRaised value from a CausesInspirationResponse as a CausesInspiration via
 * copyToRealm in WriteMode.ALL, and returns what copyToRealm gives back.
 */
package com.valdadex.valdadex.data.entities.valdadex.causes

import realm.RealmWriteScope
import realm.WriteMode

fun RealmWriteScope.causesInspiration(causesInspirationResponse: CausesInspirationResponse): CausesInspiration {
    val causesInspiration = CausesInspiration().apply {
        totalRaised = causesInspirationResponse.totalRaised
    }

    return copyToRealm(causesInspiration, WriteMode.ALL)
}
