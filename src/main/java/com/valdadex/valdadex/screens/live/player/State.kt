/*
 * Immutable snapshot of the player screen, replaced through copy on each change.
 */
package com.valdadex.valdadex.screens.live.player

data class State(
    val initialized: Boolean = false,
    val bambuserShowId: String? = null,
    val state: String? = null,
    val isInPictureInPicture: Boolean? = null
)
