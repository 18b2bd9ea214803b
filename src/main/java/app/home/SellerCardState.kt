/*
 * Immutable seller card state; the getters derive rating and restriction flags from stored fields
 * on every read.
 */
package app.home

data class SellerCardState(
    val isPreview: Boolean = false,
    val sellerId: Int = -1,
    val itemId: Int = -1,
    val isLoading: Boolean = false,
    val alias: String = "",
    val heroImageUrl: String = "",
    val ratingScore: Float = 0f,
    val ratingsCountText: String = "",
    val ratingsCount: Int = 0,
    val country: String = "",
    val town: String = "",
    val isFollowing: Boolean = false,
    val isCompany: Boolean = false,
    val isMe: Boolean = false,
    val hasListingEnded: Boolean = false,
    val showVerifiedBadge: Boolean = false,
    val isLoggedIn: Boolean = false,
    val isMessagingEnabled: Boolean = false
) {

    val hasRatings: Boolean
        get() = ratingsCount > 0

    /**
     * Unlike hasRatings, also needs a positive score.
     */
    val isRated: Boolean
        get() = ratingScore > 0f && ratingsCount > 0

    /**
     * Both thresholds must hold: 4.9 from 99 ratings gives false.
     */
    val isHighlyRated: Boolean
        get() = ratingScore > 4.8f && ratingsCount >= 100

    /**
     * True when any of the three flags is set.
     */
    val isRestrictedSeller: Boolean
        get() = isPreview || isMe || hasListingEnded


}
