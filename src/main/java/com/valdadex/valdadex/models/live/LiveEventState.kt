/*
 * These are the phases that LiveEvent.getState assigns relative to a given time.
 */
package com.valdadex.valdadex.models.live

enum class LiveEventState {
  UNKNOWN,
  LIVE,
  COMING,
  ENDED
}
