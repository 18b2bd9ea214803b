package com.valdadex.valdadex.data.entities.valdadex.causes

import database.RealmWriteScope
import database.WriteMode

/**
 * Only totalRaised is copied from the response. The copyToDatabase result is returned, not the
 * local instance.
 */
fun RealmWriteScope.causesInspiration(causesInspirationResponse: CausesInspirationResponse): CausesInspiration {
    val causesInspiration = CausesInspiration().apply {
        totalRaised = causesInspirationResponse.totalRaised
    }

    return copyToDatabase(causesInspiration, WriteMode.ALL)
}
