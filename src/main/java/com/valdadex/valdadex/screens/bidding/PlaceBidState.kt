/*
 * Immutable place-bid screen state, with in-app sounds on by default.
 */
package com.valdadex.valdadex.screens.bidding

data class PlaceBidState(val isInAppSoundsEnabled: Boolean = true)
