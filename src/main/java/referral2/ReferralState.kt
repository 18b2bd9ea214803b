/*
 * Sheet state. A null referral means it is still loading, so the body shows a spinner.
 */
package referral2

import app.data.ReferralInfo

internal data class ReferralState(
    val referral: ReferralInfo? = null,
    val isFetched: Boolean = false,
    val isConditionsExpanded: Boolean = false,
)
