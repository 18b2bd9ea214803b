/*
 * Entity counterpart of BlockedMember, with defaults so it can be built without arguments.
 */
package com.valdadex.valdadex.data.entities.valdadex.blockedmembers

class BlockedMemberEntity (
   val id: Long = 0L,
   val alias: String = ""
)
