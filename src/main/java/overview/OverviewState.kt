/*
 * Immutable state for an overview screen: user details, display text, follow and loading flags,
 * and callback lambdas the view can invoke.
 */
package overview

/**
 * Data-class equality compares the lambda fields by reference, so two states built with fresh
 * lambdas are never equal.
 */
data class OverviewState(
    val isActive: Boolean = true,
    val isLoading: Boolean = false,
    val searchParamsHashCode: Int = -1,
    val useSavedSortOrder: Boolean = true,
    val selectedTab: Int = 0,
    val userId: Int = -1,
    val heroImage: String = "",
    val alias: String = "",
    val rating: Float = 0f,
    val ratingAction: () -> Unit = {},
    val reviewsText: String = "",
    val combinedShippingText: String = "",
    val isShop: Boolean = false,
    val locationAndJoinDateText: String = "",
    val description: String? = null,
    val isDescriptionExpanded: Boolean = false,
    val isFollowing: Boolean = false,
    val isFollowLoading: Boolean = false,
    val followAction: () -> Unit = {},
    val unfollowAction: () -> Unit = {},
    val isMe: Boolean = false,
    val editAction: () -> Unit = {},
    val offsetPercentage: Float = 0f,
    val isBlocked: Boolean = false,
    val isCompany: Boolean = false,
    val hasShopInfo: Boolean = false
) {
    // An id of 0 counts as present; only negative values, such as the default -1, mean no user.
    fun hasUserId() = userId >= 0
}
