/*
 * Screen state: the loaded cause plus a counter of its updates.
 */
package com.valdadex.valdadex.screens.cause

import com.valdadex.valdadex.data.entities.valdadex.causes.Cause

data class CauseState(
    val cause: Cause? = null,
    val increment: Int = 0
)
