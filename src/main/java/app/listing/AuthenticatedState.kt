/*
 * Immutable flags for a listing screen's authentication section; only isInitialState defaults to
 * true.
 */
package app.listing

data class AuthenticatedState(
    val isInitialState: Boolean = true,
    val isExpanded: Boolean = false,
    val isAuthenticationRequired: Boolean = false,
    val isAuthenticated: Boolean = false,
    val isFeatureEnabled: Boolean = false
)
