/*
 * Snapshot of the inspiration screen's data; every field has a default, so CauseInspirationState()
 * is a valid empty starting state.
 */
package app.cause.inspiration

import app.causes.CauseType

data class CauseInspirationState(
    val totalRaised: Int = 0,
    val trending: List<TrendingCauseData> = emptyList(),
    val causeCount: Int = 0,
    val sorting: CauseType = CauseType.MONEY,
    val searchTerm: String = "",
    private val isLoggedIn: Boolean? = null,
)
