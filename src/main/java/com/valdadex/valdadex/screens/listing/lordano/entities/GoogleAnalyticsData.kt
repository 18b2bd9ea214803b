/*
 * Groups a required client id, two optional ids and an array of tracking ids, with equality
 * overridden so that instances holding equal array contents compare and hash alike.
 */
package com.valdadex.valdadex.screens.listing.lordano.entities

/**
 * Omitting trackingIds gives each instance its own fresh two-element default array.
 */
data class GoogleAnalyticsData(val clientId: String,
                               val appInstanceId: String?,
                               val sessionId: String?,
                               val trackingIds: Array<String> = arrayOf("UA-XXXXXXXX-1",
                                       "UA-XXXXXXXX-2")) {

    // Arrays are compared and hashed by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null or any other class before the cast below.
        if (javaClass != other?.javaClass) return false

        other as GoogleAnalyticsData

        if (clientId != other.clientId) return false
        if (appInstanceId != other.appInstanceId) return false
        if (sessionId != other.sessionId) return false
        if (!trackingIds.contentEquals(other.trackingIds)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = clientId.hashCode()
        // Null optional ids hash as 0, matching equals treating two nulls as equal.
        result = 31 * result + (appInstanceId?.hashCode() ?: 0)
        result = 31 * result + (sessionId?.hashCode() ?: 0)
        result = 31 * result + trackingIds.contentHashCode()
        return result
    }
}
