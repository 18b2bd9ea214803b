/*
 * Turns one custom-URL section's item listings into an ItemSectionCustomUrlSection and stores it
 * in view model state under the section's index. A mapping failure is logged and yields an empty
 * item list instead of failing the caller. The section carries handlers that forward item clicks
 * and view-more clicks to the view model's event streams.
 */
package app.home.sections

import app.listing.cell.ValdadexItemListingState
import app.listing.cell.toListingState
import app.log.recordTagged
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.screens.start.entities.StartPage
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

class ContentSectionLoader(
    private val scope: CoroutineScope,
    private val content: StartPage.Content,
    private val viewModel: StartPageViewModel,
    private val index: Int
) {
    suspend fun invokeWithListings(listings: List<ItemListing>) {

        // Cancellation is rethrown; any other mapping failure is captured in the result
        val unsafeResult = try {
            // mapNotNull drops listings whose conversion returns null, so the list can be shorter
            // than the input.
            Result.success(
                listings.mapNotNull { ItemListingEntity ->
                    ItemListingEntity.toListingState(viewModel.listingFormatter)
                }.toPersistentList()
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

        val firstThrowableOrNull = unsafeResult.exceptionOrNull()

        // A failure anywhere discards the whole batch: if one of five listings throws, the section
        // shows zero items, not four.
        val states: PersistentList<ValdadexItemListingState> = when (firstThrowableOrNull) {
            null -> unsafeResult.getOrThrow()

            else -> {
                recordTagged("StartViewModel", "exception while mapping itemListings to viewState", firstThrowableOrNull)
                persistentListOf()
            }
        }

        // Missing data or fields become empty strings, so title and link are never null.
        val title = content.data?.title.orEmpty()
        val linkURL = content.data?.linkURL.orEmpty()

        val state: ItemSectionCustomUrlSection = ItemSectionCustomUrlSection(
            sectionId = content.id.orEmpty(),
            sectionTitle = title,
            sectionLinkUrl = linkURL,
            items = states,
            clickAction = ListingClickHandler(viewModel)::onItemListingClick,
            viewMoreClickAction = when {
                // View-more exists only when both title and link are non-empty; a titled section
                // with no link gets null.
                title.isNotEmpty() && linkURL.isNotEmpty() ->
                    LinkClickHandler(viewModel, linkURL, title)

                else -> null
            }
        )

        // The reducer stores this section under its position in the full sections list (see
        // ListingStateUpdate).
        viewModel.reduceState(ListingStateUpdate(index, state)::applyListing)

    }
}
