/*
 * Holds at most one of each of four section types; absent ones stay null.
 */
package com.valdadex.valdadex.screens.start

data class SectionData(
  val wishlistData: WishlistSection? = null,
  val picksForYouData: PicksForYouSection? = null,
  val lastChanceData: LastChanceSection? = null,
  val recentlyViewedData: RecentlyViewedSection? = null,
)
