/*
 * Immutable selling-screen snapshot whose fields all have defaults, so a no-argument construction
 * yields a logged-out state with zero counts.
 */
package selling

data class SellingScreenState(
    val isLoggedIn: Boolean = false,
    val isCurrentUserSwedish: Boolean = false,
    val zalviLinState: ZalviLinState? = null,
    val totalBookedShipments: Int = 0,
    val sellerNotLeftFeedbackCount: Int = 0,
    val sellerNotShippedCount: Int = 0,
    val hasFeeNetting: Boolean = false,
    val showTodo: Boolean = false,
    val isRefreshing: Boolean = false
)
