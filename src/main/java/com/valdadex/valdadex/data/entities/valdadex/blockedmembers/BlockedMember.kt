/*
 * Domain model of a blocked member, holding a numeric id and an alias.
 */
package com.valdadex.valdadex.data.entities.valdadex.blockedmembers

data class BlockedMember (
    val id: Long,
    val alias: String
)
