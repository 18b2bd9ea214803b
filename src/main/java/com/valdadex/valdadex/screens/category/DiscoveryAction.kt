package com.valdadex.valdadex.screens.category

/** The action rows on the discover screen; DiscoveryFragment opens the matching screen. */
sealed class DiscoveryAction {
    object ShowRecommendations : DiscoveryAction()
    object ShowLastChance : DiscoveryAction()
    object ShowDonateWithValdadex : DiscoveryAction()
}
