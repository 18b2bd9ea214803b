/*
 * Reads and writes saved searches and the preview images shown for them. Reads go through
 * observeFlow, observeSingleFlow or awaitFirst. Writes run inside safeWrite blocks, and the
 * deleting extension must itself be called inside such a block. Preview images are linked to a
 * search only by savedSearchId.
 */
package app.prefs

import app.core.awaitFirst
import app.core.observeFlow
import app.core.observeSingleFlow
import app.realm.util.safeWrite
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.search.SavedSearch
import com.valdadex.valdadex.models.search.SavedSearchPreviewImage
import com.valdadex.valdadex.models.search.savedSearchPreviewImage
import com.valdadex.valdadex.models.search.sortByDisplayText
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import io.realm.kotlin.query.Sort
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class SavedSearchRepository(private val realm: Realm) {

	fun observePreviewImages() =
		realm.query(SavedSearchPreviewImage::class).observeFlow()
			.filterNotNull()

	// Deletes the stored preview images that belong to the given saved search
	suspend fun refreshPreviewImages(savedSearchId: Int): Unit? {
		// Uses just the first emission of the image flow, so it works on a snapshot. It returns
		// null if the flow ends before emitting anything.
		return observePreviewImages()
			.map { images -> images.filter { it.savedSearchId == savedSearchId } }
			.firstOrNull()
			?.let { images ->
				realm.safeWrite {
					for (image in images) {
						// findLatest maps each image from the flow to its live copy in this write.
						// Images already removed come back as null and are skipped.
						findLatest(image)?.let { delete(it) }
					}
				}
			}
	}

	/**
	 * As a MutableRealm extension, this can only run inside a write block. It removes every
	 * SavedSearch with this searchId.
	 */
	fun MutableRealm.deleteSavedSearch(savedSearchId: Int) {
		delete(query<SavedSearch>("searchId == $0", savedSearchId))
	}

	suspend fun getSavedSearch(savedSearchId: Int): SavedSearch? {
		return realm.query<SavedSearch>("searchId == $0", savedSearchId).awaitFirst()
	}

	fun observeSavedSearches(sortBy: SavedSearchSortBy = SavedSearchSortBy.ByDisplayText): Flow<List<SavedSearch>> {
		// Searches flagged as removing are hidden from the list.
		var query = realm.query<SavedSearch>("removing == $0", false)
		// Only ByName sorts inside the database. ByDisplayText is sorted in memory below, and any
		// other value keeps the query's own order.
		when (sortBy) {
			SavedSearchSortBy.ByName -> {
				query = query.sort("name", Sort.ASCENDING)
			}
			else -> {
			}
		}
		return query.observeFlow().map { list: List<SavedSearch> ->
			if (sortBy == SavedSearchSortBy.ByDisplayText) list.sortByDisplayText() else list
		}
	}

	fun observeSavedSearch(savedSearchId: Int) =
		realm.query<SavedSearch>("searchId == $0", savedSearchId).first().observeSingleFlow()

	suspend fun replacePreviewImages(savedSearchPreviewImages: List<ItemListing>, savedSearchId: Int) {
		realm.safeWrite {

			// Each listing's position in the list becomes the index given to
			// savedSearchPreviewImage, together with its id, thumbnail URL and title.
			savedSearchPreviewImages.forEachIndexed {
					index, itemListing ->
				savedSearchPreviewImage(
					index,
					itemListing.id,
					savedSearchId,
					itemListing.photoThumbnailUrl,
					itemListing.title)
			}
		}
	}

}
