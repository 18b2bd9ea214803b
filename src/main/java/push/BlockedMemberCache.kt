/*
 * Holds the blocked-member list in one process-wide object, and looks members up by id.
 */
package push

import com.valdadex.valdadex.models.blockedmembers.BlockedMember

object BlockedMemberCache {

    var blockedMembers: List<BlockedMember> = emptyList()
        set(value) {
            field = value
        }

    fun getBlockedIds() = blockedMembers.map{ it.id }

    /**
     * Linear scan; returns false when the list is empty.
     */
    fun isBlocked(id: Int) = blockedMembers.any{ it.id == id }
}
