/*
 * Renders the photo step of a create-item flow as Compose UI driven by a SyiPhotosState snapshot.
 * Every click and drag is reported through onEvent as a SyiPhotosEvent instead of changing
 * anything locally. SyiPhotosView chooses between standalone add controls and a reorderable
 * thumbnail row, and small helpers draw the add buttons, camera icon and thumbnails. Selection,
 * order and counts all come from the state, so a change appears only after the caller handles the
 * event and passes in a new state. Thumbnails load remote images asynchronously, with a spinner
 * while loading and a default logo on error.
 */
package com.valdadex.valdadex.syi.photos

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Surface
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.image.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.request.ImageRequest
import com.valdadex.valdadex.R
import com.valdadex.valdadex.models.drafts.DraftImage
import app.components.compose.AppIconButton
import designsystem.AppIcons
import valdadex.components.compose.BrandedText
import designsystem.CircularLoadingIndicator
import designsystem.ReorderableRow
import valdadex.components.compose.appClickable
import valdadex.components.compose.appColors
import icons.Gallery
import app.extensions.dashedBorder
import photopicker.PhotoPickerLauncher
import app.photos.injection.SyiPhotosState

/**
 * Shared by the empty-state tile, each thumbnail, the selection overlay and the PhotoSourceButton
 * height, so the add buttons line up with the photos beside them.
 */
private val thumbnailSize = 100.dp

/**
 * Screen where a user manages photos for the create-item flow.
 *
 * Below the counter header the component renders one of three branches:
 * - gallery/camera buttons when there are no photos and the Android picker is enabled
 * - a dashed camera tile when there are no photos otherwise
 * - a reorderable photo row where the selected photo shows edit/remove actions
 */
@Composable
fun SyiPhotosView(
    state: SyiPhotosState,
    onEvent: (SyiPhotosEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier,
        color = MaterialTheme.appColors.background
    ) {
        Column {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Uses state.imageCount when it is non-null; otherwise it formats the
                // image_counter string with maxImages, so with maxImages 10 the resource receives
                // 10 as its argument.
                BrandedText(
                    state.imageCount ?: stringResource(R.string.image_counter, state.maxImages)
                )
                // The spinner stays visible as long as imagesAllProcessed is false, independent of
                // which branch renders below.
                if (!state.imagesAllProcessed) {
                    CircularLoadingIndicator(size = 24.dp)
                }
            }
            // With an empty list no ReorderableRow is built at all, so the add controls appear on
            // their own rather than as the row's trailing item.
            if (state.images.isEmpty()) {
                if (state.isAndroidPickerEnabled) {
                    AddPhotosButtons(state, onEvent, modifier = Modifier.padding(16.dp))
                } else {
                    // Full-width dashed tile at thumbnail height; in this branch the only action
                    // offered is opening the camera.
                    Box(
                        modifier = Modifier
                            .padding(16.dp)
                            .height(thumbnailSize)
                            .fillMaxWidth()
                            .dashedBorder(
                                cornerRadius = dimensionResource(R.dimen.photo_button_corner_radius),
                                strokeWidth = 4.dp,
                                color = colorResource(R.color.dashed_border),
                                gap = 0.dp,
                            )
                            .appClickable(onClick = { onEvent(SyiPhotosEvent.OpenCamera) }),
                        contentAlignment = Alignment.Center
                    ) {
                        CameraIcon(modifier = Modifier.size(28.dp))
                    }
                }
            } else {
                val images = state.images
                val arrangement: Arrangement.Horizontal = Arrangement.spacedBy(16.dp)
                // Drag gestures map to DragStarted, PhotoMoved(from, to) and DragEnded; this view
                // never reorders images itself, so a move shows only once the handler updates
                // state.images.
                ReorderableRow(
                    items = images,
                    onDragStarted = { onEvent(SyiPhotosEvent.DragStarted) },
                    onMove = { from, to -> onEvent(SyiPhotosEvent.PhotoMoved(from, to)) },
                    onDragStopped = { onEvent(SyiPhotosEvent.DragEnded) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp),
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    horizontalArrangement = arrangement,
                    addItemContent = {
                        if (state.isAndroidPickerEnabled) {
                            // When showAddButtons is false the trailing slot renders nothing, so
                            // no add control follows the photos.
                            if (state.showAddButtons) {
                                AddPhotosButtons(state, onEvent)
                            }
                        } else {
                            // The non-picker fallback is a 92dp square with a thin solid border
                            // and a 20dp icon, smaller than the 100dp dashed tile used when there
                            // are no photos.
                            Box(
                                modifier = Modifier
                                    .size(92.dp)
                                    .border(1.dp, colorResource(R.color.add_photo_border))
                                    .appClickable(onClick = { onEvent(SyiPhotosEvent.OpenCamera) }),
                                contentAlignment = Alignment.Center
                            ) {
                                CameraIcon(modifier = Modifier.size(20.dp))
                            }
                        }
                    }
                ) { index, image, itemModifier ->
                    val selected = index == state.selectedIndex
                    // The selected item animates to 1.4x and every other item back to 1x; if
                    // selectedIndex equals no rendered index, all items stay at 1x.
                    val scale by animateFloatAsState(
                        targetValue = if (selected) 1.4f else 1f,
                        label = "SyiPhotosView_photo_selected_scale_animation"
                    )
                    // The scale wraps the whole Box, so the photo and its action overlay grow
                    // together, and the itemModifier from ReorderableRow stays as the base
                    // modifier.
                    Box(
                        modifier = itemModifier.scale(scale)
                    ) {
                        // Tapping any thumbnail, including the one already selected, sends
                        // PhotoSelected with that index.
                        DraftPhoto(
                            image,
                            modifier = Modifier
                                .size(thumbnailSize)
                                .appClickable(onClick = { onEvent(SyiPhotosEvent.PhotoSelected(index)) })
                        )
                        // Edit/remove actions are only shown on top of the selected photo.
                        AnimatedVisibility(
                            visible = selected,
                            modifier = Modifier.size(thumbnailSize),
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            // The overlay fills the thumbnail area with a 70% alpha scrim, and the
                            // icons use onScrim so they stay readable against it.
                            Row(
                                Modifier
                                    .fillMaxSize()
                                    .background(
                                        MaterialTheme.appColors.scrim.copy(alpha = 0.7f)
                                    ),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Edit and remove send the position, not the image, so the handler
                                // must resolve it against the same list order that was rendered.
                                AppIconButton(
                                    modifier = Modifier.minimumInteractiveComponentSize(),
                                    painter = painterResource(R.drawable.ic_edit),
                                    onClick = {
                                        onEvent(SyiPhotosEvent.PhotoEdited(index))
                                    },
                                    tint = MaterialTheme.appColors.onScrim,
                                )
                                AppIconButton(
                                    modifier = Modifier.minimumInteractiveComponentSize(),
                                    painter = painterResource(R.drawable.ic_delete),
                                    onClick = {
                                        onEvent(SyiPhotosEvent.PhotoRemoved(index))
                                    },
                                    tint = MaterialTheme.appColors.onScrim,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Renders the gallery and camera buttons side by side.
 *
 * The gallery button launches the system photo picker when one is available and
 * otherwise falls back to [SyiPhotosEvent.OpenGallery].
 */
@Composable
private fun AddPhotosButtons(
    state: SyiPhotosState,
    onEvent: (SyiPhotosEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Both values are read from state on each recomposition and passed straight to the picker
        // launcher.
        val enabled = state.canAddImage()
        val remaining = state.remainingSlots
        // The launcher receives the remaining slot count, the enabled flag and a callback
        // forwarding picked URIs as ImagesPicked; its content lambda gets a launch function that
        // may be null, and a null launch makes the tap send OpenGallery instead.
        PhotoPickerLauncher(
            remaining,
            enabled,
            { uris -> onEvent(SyiPhotosEvent.ImagesPicked(uris)) }
        ) { launch ->
            PhotoSourceButton(
                onClick = { launch?.invoke() ?: onEvent(SyiPhotosEvent.OpenGallery) },
                icon = rememberVectorPainter(AppIcons.Gallery),
                text = stringResource(R.string.upload_photos)
            )
        }
        // The camera button sends OpenCamera directly, reusing the same drawable as CameraIcon.
        PhotoSourceButton(
            onClick = { onEvent(SyiPhotosEvent.OpenCamera) },
            icon = painterResource(R.drawable.camera_svgrepo_com),
            text = stringResource(R.string.take_photo)
        )
    }
}

/**
 * Decorative camera image tinted with the primary color and given no content description; callers
 * set its size through the modifier, 28dp in the empty tile and 20dp in the trailing tile.
 */
@Composable
private fun CameraIcon(
    modifier: Modifier = Modifier,
) {
    Image(
        painter = painterResource(R.drawable.camera_svgrepo_com),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Fit,
        colorFilter = ColorFilter.tint(MaterialTheme.appColors.primary),
    )
}

/**
 * Loads draftImage.serverUrl with a crossfade and crops it to fill the caller-sized box; a spinner
 * shows while loading and default_logo replaces the image on error.
 */
@Composable
fun DraftPhoto(
    draftImage: DraftImage,
    modifier: Modifier = Modifier,
) {
    // The subcompose variant lets each load state use its own composable; the success slot just
    // draws the loaded content.
    SubcomposeAsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(draftImage.serverUrl)
            .crossfade(true)
            .build(),
        contentDescription = null,
        modifier = modifier,
        loading = {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier.fillMaxSize(),
            ) {
                // The spinner is centred in a box that fills the thumbnail, so the placeholder
                // keeps the final image's footprint.
                CircularLoadingIndicator(size = 24.dp)
            }
        },
        success = {
            SubcomposeAsyncImageContent()
        },
        error = {
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(R.drawable.default_logo),
                contentDescription = null
            )
        },
        alignment = Alignment.Center,
        contentScale = ContentScale.Crop,
    )
}

/**
 * Dashed tile with the same corner radius, stroke and color as the empty-state camera tile; its
 * height is fixed at thumbnailSize while the width can grow past it to fit the label.
 */
@Composable
private fun PhotoSourceButton(
    onClick: () -> Unit,
    icon: Painter,
    text: String,
) {
    Box(
        Modifier
            .height(thumbnailSize)
            .widthIn(min = thumbnailSize)
            .dashedBorder(
                cornerRadius = dimensionResource(R.dimen.photo_button_corner_radius),
                strokeWidth = 4.dp,
                color = colorResource(R.color.dashed_border),
                gap = 0.dp,
            )
            .appClickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The 4dp inner padding keeps the label off the dashed border when a long text widens the
        // tile.
        Column(
            Modifier.padding(4.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Icon and label are stacked and centred with 8dp between them, the icon tinted with
            // the primary color.
            Icon(
                icon, null, Modifier.size(21.dp),
                tint = MaterialTheme.appColors.primary
            )
            BrandedText(
                text,
            )
        }
    }
}
