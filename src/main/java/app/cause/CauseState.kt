/*
 * Immutable state for the cause screen: slug to load, loaded cause, update counter and
 * integrated-payment flag.
 */
package app.cause

import com.valdadex.valdadex.data.entities.valdadex.causes.Cause

data class CauseState(
    val updateIncrement: Int = 0,
    val causeSlug: String = "",
    val cause: Cause? = null,
    val hasUserIntegratedPayment: Boolean = true,
)
