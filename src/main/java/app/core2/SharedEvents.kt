package app.core2

// Base types of the events that screens share through flows, and the events with no other home.

/** An action of the search and autocomplete screens. */
interface SearchAction

/** Nothing to do; collectors use it to reset. */
data object NoOpAction : SearchAction

/** Open a previous search; the pair's second value is the search id. */
data class OpenListingAction(val listing: Pair<*, *>) : SearchAction

data class ApplyFilterAction(val useSortOrder: Boolean) : SearchAction

/** An event of the listing (sell) flow. */
interface ViewEvent

/** The photos picked for the draft. */
data class SelectedPhotosEvent(val photos: List<com.valdadex.valdadex.models.photos.Photo>) : ViewEvent

/** The photos picked for a SybeRia draft that is not uploaded to the web. */
data class PhotoDraftEvent(val draft: List<com.valdadex.valdadex.models.photos.Photo>) : ViewEvent

data class LoadingStateEvent(val isLoading: Boolean) : ViewEvent

/** An event about an item listing, shared between the listing screens. */
interface ItemListingSharedEvent

/** An event of the photo and album pickers. */
abstract class PickerEvent

/** An event of a messaging thread. */
interface ThreadEvent

/** An event about the draft being edited. */
interface DraftEvent
