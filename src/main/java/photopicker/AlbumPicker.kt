/*
 * Renders the album list of a photo picker. AlbumPickerList lays out one AlbumRow per entry of
 * AlbumPickerState.albumStates, each row followed by a divider, and appends one extra item while
 * the state is loading. Each row shows a square thumbnail, the album title and its photo count.
 * Taps do not change state here: every row hands an AlbumSelectedClick carrying its album id and
 * title to the shared onClick callback, which the caller owns.
 */
package photopicker

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.core2.AlbumSelectedClick
import app.core2.PickerEvent
import app.icons.album
import coil.compose.AsyncImage
import coil.request.ImageRequest
import valdadex.components.compose.Marker
import valdadex.components.compose.MediumText
import valdadex.components.compose.RegularText
import valdadex.components.compose.appColors
import valdadex.components.compose.clickableSingle

@Composable
fun AlbumRow(
	modifier: Modifier = Modifier,
	albumState: AlbumState,
	onClick: (PickerEvent) -> Unit = {}
) {
	// The Row is 100dp tall, so after the 16dp outer padding each thumbnail is a 68dp square (100
	// - 2 × 16).
	Row(
		modifier
			.clickableSingle {
				// The row only reports the click. Any selection state lives with whoever handles
				// the PickerEvent.
				onClick(AlbumSelectedClick(
					albumId = albumState.albumId,
					albumName = albumState.title
				))
			}
			.height(100.dp)
			.fillMaxWidth()
			.background(MaterialTheme.appColors.background),
		verticalAlignment = Alignment.CenterVertically
	) {
		// With no photo URI a tinted vector icon is shown instead. Its second 16dp padding insets
		// the icon inside the 68dp square, so it draws at 36dp (68 - 2 × 16).
		if (albumState.photoUri == null) {
			Image(
				modifier = Modifier
					.padding(16.dp)
					.aspectRatio(1f)
					.padding(16.dp),
				painter = rememberVectorPainter(Marker.INSTANCE.album),
				contentDescription = null,
				contentScale = ContentScale.Crop,
				colorFilter = ColorFilter.tint(MaterialTheme.appColors.onSurface)
			)
		} else {
			// Coil loads the URI asynchronously, fades it in, and crops it to fill the square.
			AsyncImage(
				modifier = Modifier
					.padding(16.dp)
					.aspectRatio(1f),
				model = ImageRequest
					.Builder(LocalContext.current)
					.data(albumState.photoUri)
					.crossfade(true)
					.build(),
				contentDescription = null,
				contentScale = ContentScale.Crop
			)
		}

		MediumText(
			modifier = Modifier
				.wrapContentWidth()
				.padding(end = 8.dp),
			text = albumState.title,
		)

		// This text fills whatever width the title leaves and is end-aligned, so the count sits
		// flush at the right edge.
		RegularText(
			modifier = Modifier
				.fillMaxWidth()
				.padding(end = 16.dp),
			text = albumState.photoCount,
			textAlign = TextAlign.End,
		)
	}
}

@Composable
fun AlbumPickerList(
	state: AlbumPickerState,
	listState: LazyListState = rememberLazyListState(),
	onClick: (PickerEvent) -> Unit = {}
) {
	// The interop connection lets this list take part in nested scrolling with a View-based
	// scrolling parent.
	LazyColumn(
		modifier = Modifier
			.nestedScroll(rememberNestedScrollInteropConnection())
			.animateContentSize()
			.background(MaterialTheme.appColors.background)
			.fillMaxWidth(),
		state = listState,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		// Keys come from albumId, so every album id in the list must be unique, because LazyColumn
		// rejects duplicate keys.
		items(
			items = state.albumStates,
			key = { "ValdadexAlbumPickerList-${it.albumId}" },
		) { albumState ->
			AlbumRow(
				albumState = albumState,
				onClick = onClick
			)
			Divider()
		}
		// The loading item is added after all albums, so it always appears at the end of the list.
		if (state.isLoading) {
			item(content = AlbumPickerComposables.itemLambda)
		}
	}
}
