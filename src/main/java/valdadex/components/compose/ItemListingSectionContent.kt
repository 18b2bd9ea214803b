/*
 * Shows one listing section: a centred progress indicator while loading, the optional empty
 * content when there are no items, or else a horizontal lazy row of item cells with an optional
 * footer. renderSection reads all of its state from the constructor on each composition.
 */
package valdadex.components.compose

import O0.q0_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.analytics.TrackingScreen
import app.listing.cell.ValdadexItemListingGridCell
import app.listing.cell.ValdadexItemListingState
import com.valdadex.valdadex.models.ItemListingSource
import push.Clock
import sizing.cellWidth
import sizing.currentGridSpec

private class ItemListingSectionContent(
	private val isLoading: Boolean,
	private val listingItems: List<ValdadexItemListingState>,
	private val emptyContent: (@Composable () -> Unit)?,
	private val rowFooter: (@Composable BoxScope.() -> Unit)?,
	private val source: ItemListingSource?,
	private val tracking: TrackingScreen,
	private val clock: Clock,
	private val onItemClick: (ValdadexItemListingState, ItemListingSource) -> Unit,
	private val toggleState: q0_2,
) {
	@Composable
	fun renderSection(spacing: Dp) {
		// Loading is checked first, so the indicator shows no matter what listingItems holds.
		when {
			isLoading -> {
				// Height is applied before padding, so the 32dp top and bottom padding sits inside
				// the fixed height: a spacing of 200dp leaves 136dp for the centred indicator.
				Box(
					modifier = Modifier
						.fillMaxWidth()
						.height(spacing)
						.padding(vertical = 32.dp),
					contentAlignment = Alignment.Center
				) {
					ProgressIndicator()
				}
			}
			listingItems.isEmpty() -> {
				emptyContent?.invoke()
			}
			else -> {
				Box {
					// Keeps the box at least the given height
					Spacer(modifier = Modifier.height(spacing))

					LazyRow(
						contentPadding = PaddingValues(horizontal = 16.dp),
						horizontalArrangement = Arrangement.spacedBy(8.dp)
					) {
						// Keys join index and id, so duplicate ids still get distinct keys. Item
						// keys have a number right after the prefix, so they never equal the
						// footer key.
						itemsIndexed(
							items = listingItems,
							key = { index, item -> "ValdadexSectionWithItemListings_${index}_${item.id}" }
						) { _, entry ->
							source?.also {
								// A cell is drawn only when source is non-null. Tap and long press
								// both call onItemClick with the entry and the source. isToggleSet
								// is a remembered lambda that reads toggleState.value each time it
								// is called.
								ValdadexItemListingGridCell(
									modifier = Modifier.width(
										cellWidth(currentGridSpec())
									).clickableSingle {
										onItemClick(entry, it)
									},
									entry = entry,
									source = it,
									tracking = tracking,
									clock = clock,
									isToggleSet = remember { { toggleState.value } },
									onLongClick = { onItemClick(entry, it) }
								)

							}
						}
						// The footer comes after the last item, in its own box that is as tall as
						// spacing.
						rowFooter?.let { footer ->
							item("ValdadexSectionWithItemListings_rowFooter") {
								Box(
									modifier = Modifier.height(spacing),
									content = footer,
								)
							}
						}
					}
				}
			}
		}
	}
}
