/*
 * Request body that reports a user over a listing, using Int ids rather than Strings.
 */
package com.valdadex.valdadex.data.entities.valdadex.messaging

data class ReportUserBody(val listingId: Int, val reportedUserId: Int)
