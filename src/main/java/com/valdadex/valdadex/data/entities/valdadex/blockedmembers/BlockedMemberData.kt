/*
 * Pairs an integer id with an alias string for one blocked member.
 */
package com.valdadex.valdadex.data.entities.valdadex.blockedmembers

data class BlockedMemberData(
    val id: Int,
    val alias: String
)
