/*
 * Closed set of discovery actions that a tapped chip reports to its listener.
 */
package app.ui.listitem

sealed class DiscoveryAction {
    data object Donate : DiscoveryAction()
    data object LastChance : DiscoveryAction()
    data object Picks : DiscoveryAction()
    data object Valuation : DiscoveryAction()
}
