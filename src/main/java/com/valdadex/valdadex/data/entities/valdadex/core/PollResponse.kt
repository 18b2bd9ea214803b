/*
 * Maps a subclass's raw status string to a PollStatus by exact, case-sensitive name match. A null
 * or unknown string gives null.
 */
package com.valdadex.valdadex.data.entities.valdadex.core

abstract class PollResponse {
    abstract val status: String?
    fun getPollStatus(): PollStatus? {
        status?.let { status ->
            PollStatus.values().forEach { pollStatus ->
                if (pollStatus.name == status) {
                    return pollStatus
                }
            }
        }
        return null
    }
}
