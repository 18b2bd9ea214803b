/*
 * Maps a live event state to its tracking label, with ENDED reported as "recording".
 */
@file:JvmName("LiveEventKt")

package com.valdadex.valdadex.models.live

fun LiveEventState.toTrackingString(): String {
  return when (this) {
    LiveEventState.LIVE -> "live"
    LiveEventState.COMING -> "upcoming"
    LiveEventState.ENDED -> "recording"
    else -> "unknown"
  }
}
