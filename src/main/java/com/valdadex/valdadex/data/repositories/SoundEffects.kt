/*
 * Sound effect switches, one master and four per-event, all on by default.
 */
package com.valdadex.valdadex.data.repositories

data class SoundEffects(
    val isEnabled: Boolean = true,
    val leadingBid: Boolean = true,
    val soldItem: Boolean = true,
    val publishingItem: Boolean = true,
    val otherNotifications: Boolean = true
)
