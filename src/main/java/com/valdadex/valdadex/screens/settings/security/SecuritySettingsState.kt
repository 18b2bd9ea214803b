/*
 * Immutable screen state: the blocked members to list, plus a block-sheet loading flag.
 */
package com.valdadex.valdadex.screens.settings.security

import com.valdadex.valdadex.data.entities.valdadex.blockedmembers.BlockedMember

data class SecuritySettingsState(
    val blockedMembers: List<BlockedMember> = emptyList(),
    val isBlockSheetLoading: Boolean = false
)
