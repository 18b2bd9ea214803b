/*
 * Carries one thread id, which has no default and must always be supplied.
 */
package com.valdadex.valdadex.data.entities.valdadex.messaging

data class UpdateLastSeenBody(
    val threadId: String
)
