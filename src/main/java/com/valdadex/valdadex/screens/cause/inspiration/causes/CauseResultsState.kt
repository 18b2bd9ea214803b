/*
 * Immutable state that holds a list of causes, which is empty by default.
 */
package com.valdadex.valdadex.screens.cause.inspiration.causes

import com.valdadex.valdadex.data.entities.valdadex.causes.Cause

data class CauseResultsState(
    val causes: List<Cause> = emptyList(),
)
