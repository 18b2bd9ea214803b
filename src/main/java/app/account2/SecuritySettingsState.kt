/*
 * Holds the blocked members and a block-sheet loading flag. The defaults give an empty, idle
 * state.
 */
package app.account2

import com.valdadex.valdadex.models.blockedmembers.BlockedMember

data class SecuritySettingsState(
    val blockedMembers: List<BlockedMember> = emptyList(),
    val isBlockSheetLoading: Boolean = false,
)
