/*
 * Builds live Realm queries over ItemListing records for several feeds, each returned as a flow
 * that re-emits when matching records change. Each feed filters on flags or fields, sorts and caps
 * its results. The wish-list feed merges two queries into one ordered list. Time-based filters
 * read the server clock once, when the method is called.
 */
package data

import com.valdadex.valdadex.models.item.ItemListing
import app.core.observeFlow
import app.extensions.minusDuration
import kotlinx.collections.immutable.PersistentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.prefs.toRealmInstant
import push.ServerClock
import io.realm.kotlin.query.Sort
import io.realm.kotlin.Realm
import time.Duration.Companion.days

class ItemListingRepository(
	private val realm: Realm,
	private val serverTimeManager: ServerClock
) {

	fun observeBrandListings(brandId: String): Flow<PersistentList<ItemListing>> {
		// Chained query calls on the TRUEPREDICATE base are ANDed, so this yields up to 20
		// listings of the brand, most recently updated first.
		return realm.query(ItemListing::class, "TRUEPREDICATE")
			.query(
				"brandAttributeId == $0",
				brandId
			)
			.sort("_updatedAt", sortOrder = Sort.DESCENDING)
			.limit(20)
			.observeFlow()
	}

	fun observeFavoriteListings(): Flow<PersistentList<ItemListing>> {
		return realm.query(ItemListing::class, "TRUEPREDICATE")
			.query("isFavoriteSellerItem == $0", true)
			.sort("_startDate", sortOrder = Sort.DESCENDING)
			.limit(20)
			.observeFlow()
	}

	fun observeClosingSoonListings(): Flow<PersistentList<ItemListing>> {
		return realm.query(ItemListing::class, "TRUEPREDICATE")
			.query("markedAsClosingSoon == $0", true)
			.sort("_endDate", sortOrder = Sort.ASCENDING)
			.limit(20)
			.observeFlow()
	}

	fun observeRecommendedLastChance(): Flow<PersistentList<ItemListing>> {
		return realm.query(ItemListing::class, "TRUEPREDICATE")
			.query("isRecommendedLastChance == $0", true)
			.sort("_endDate", sortOrder = Sort.ASCENDING)
			.limit(20)
			.observeFlow()
	}

	/**
	 * Keeps listings viewed in the 4 days before call time by server clock, excluding the given
	 * user's own listings and those whose seller id is 0. The cutoff stays fixed while the flow is
	 * collected.
	 */
	fun observeRecentlyViewed(userId: Int): Flow<PersistentList<ItemListing>> {
		return realm.query(ItemListing::class, "TRUEPREDICATE")
			.query(
				"_lastViewed > $0",
				serverTimeManager
					.now()
					.minusDuration(4.days)
					.toRealmInstant()
			)
			.query("seller.userId != $0", userId)
			.query("seller.userId != $0", 0L)
			.sort("_lastViewed", sortOrder = Sort.DESCENDING)
			.limit(20)
			.observeFlow()
	}

	/**
	 * Active and ended lists are disjoint by state and end date. Active items come first, soonest ending first,
	 * then ended items, latest ending first.
	 */
	fun observeWishListStatus(): Flow<List<ItemListing>> {
		// One shared instant makes both queries split listings at the same moment, so at
		// subscription a listing matches at most one of them.
		val now = serverTimeManager.now().toRealmInstant()
		val activeListings = realm.query(ItemListing::class, "TRUEPREDICATE")
			.query(
				"displayInWishList == $0",
				true
			)
			.query("stateString != $0", "ended")
			.query(
				"_endDate > $0",
				now
			)
			.sort("_endDate", sortOrder = Sort.ASCENDING)
			.limit(50)
			.observeFlow()


		val endedListings = realm.query(ItemListing::class, "TRUEPREDICATE")
			.query("displayInWishList == $0", true)
			.query("stateString == $0 OR _endDate <= $1", "ended", now)
			.sort(
				"_endDate",
				sortOrder = Sort.DESCENDING
			)
			.limit(50)
			.observeFlow()

		// combine first emits once both flows have produced a value, then again on each change.
		// Concatenating before take(50) lets ended items fill only the leftover slots: for
		// example, 30 active and 40 ended listings give all 30 active, then the 20 latest-ending
		// ended ones.
		return combine(
			flow = activeListings,
			flow2 = endedListings,
			transform = { activeItems, endedItems ->
				(activeItems + endedItems).take(50)
			}
		)

	}

}
