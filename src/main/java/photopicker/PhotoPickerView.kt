/*
 * Draws the photo picker as a three-column lazy grid of square cells, one per entry in
 * state.photoStates. A loading-spinner cell asks for the next page through onLoadMore once per
 * page value. A photo cell loads its image cropped and reports taps as PhotoClickEvent. A selected
 * photo shows a blue border and a round badge with its order. FieldValidator fills the same space
 * with a centred permission message.
 */
package photopicker

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.valdadex.valdadex.R
import valdadex.components.compose.BodyText
import valdadex.components.compose.LabelText
import valdadex.components.compose.LoadingIndicator

/**
 * The photo grid of [PhotoPickerBottomSheet]: a tap selects or deselects a photo (a selected one
 * shows its order), and reaching the loading cell at the end asks for the next page.
 */
@Composable
internal fun PhotoPickerView(
    state: PhotoPickerState,
    onPhotoClicked: (PhotoPickerEvent) -> Unit,
    onLoadMore: () -> Unit,
) {
    // A fixed count of three columns, whatever the screen width.
    LazyVerticalGrid(columns = GridCells.Fixed(3), modifier = Modifier.fillMaxSize()) {
        // Lazy grids need unique keys, so the key joins type, id and index. A spinner and a photo
        // with the same id, or two entries with the same id, still get distinct keys, such as
        // "LOADING_SPINNER-7-30" and "PHOTO-7-12".
        itemsIndexed(state.photoStates, key = { index, photoState -> "${photoState.type}-${photoState.id}-$index" }) { _, photoState ->
            Box(Modifier.aspectRatio(1f).padding(1.dp)) {
                when (photoState.type) {
                    PhotoMode.LOADING_SPINNER -> {
                        LoadingIndicator(Modifier.align(Alignment.Center))
                        // Keyed on state.page, the effect runs once when the spinner enters
                        // composition and again only when the page changes. Other recompositions
                        // do not request the same page twice.
                        LaunchedEffect(state.page) { onLoadMore() }
                    }
                    PhotoMode.PHOTO -> {
                        AsyncImage(
                            model = photoState.photo?.photoURI,
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.fillMaxSize()
                                .clickable { onPhotoClicked(PhotoPickerEvent.PhotoClickEvent(photoState)) }
                                .then(if (photoState.isSelected) Modifier.border(3.dp, Color(0xFF1A73E8)) else Modifier),
                        )
                        // The badge sits in the cell's top-right corner, above the image.
                        if (photoState.isSelected) {
                            Box(Modifier.align(Alignment.TopEnd).padding(6.dp).size(24.dp).background(Color(0xFF1A73E8), CircleShape)) {
                                // A selected photo without an order shows an empty badge.
                                LabelText(text = "${photoState.photo?.order ?: ""}", color = Color.White, modifier = Modifier.align(Alignment.Center))
                            }
                        }
                    }
                }
            }
        }
    }
}

/** Shown instead of the grid while the gallery permission is missing; the footer's button asks for it. */
@Composable
internal fun FieldValidator() {
    // The padding keeps the message off the sheet's edges.
    Box(Modifier.fillMaxSize().padding(32.dp)) {
        BodyText(text = stringResource(R.string.make_listing_photo_error_permission), textAlign = TextAlign.Center, modifier = Modifier.align(Alignment.Center))
    }
}
