/*
 * Closed set of four discovery actions, each a stateless singleton object.
 */
package app.discovery

sealed class DiscoveryAction {
  data object ShowRecommendations : DiscoveryAction()
  data object ShowLastChance : DiscoveryAction()
  data object ShowValuation : DiscoveryAction()
  data object ShowDonate : DiscoveryAction()
}
