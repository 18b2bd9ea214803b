/*
 * Renders a horizontally paged gallery of listing media in which each page shows either a video or
 * a square image, with an optional logo drawn over the bottom-left corner. The caller passes
 * parallel lists (image URLs, descriptions, video URLs, players) that are all indexed by page
 * number. ListingPhotoPager picks a video or image per page and forwards taps and page changes
 * through callbacks. RepeatingVideoView wraps a media3 PlayerView and forwards lifecycle resume
 * and pause events to it.
 */
package app.actions

import android.view.LayoutInflater
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import app.compose.image.AsyncImage
import app.extensions.createLoopingPlayer
import app.extensions.thumbnailKey
import app.resources2.R
import coil.request.ImageRequest
import app.components.compose.Pagers
import valdadex.components.compose.clickableSingle
import kotlin.math.min

@Composable
fun ListingPhotoPager(
    imageKey: Int,
    pageCount: Int,
    imageUrls: List<String>,
    contentDescriptions: List<String?>,
    showLoadingLogo: Boolean,
    modifier: Modifier = Modifier,
    onPhotoClick: (Int) -> Unit,
    onPageChange: (Int) -> Unit = {},
    videoUrls: List<String?> = emptyList(),
    players: List<Player?> = emptyList(),
    onPlayerCreated: (Player) -> Unit = {}
) {
    // Sizes come from the current configuration in dp. Media is capped at 90% of screen height, so
    // an 800dp-tall screen gives imageMaxHeight 720.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    val imageMaxHeight = screenHeightDp * 0.9f

    val context = LocalContext.current
    Box(
        modifier = modifier
    ) {
        // Each page index selects entries from the parallel lists with getOrNull. A list shorter
        // than pageCount therefore yields null for the missing pages instead of throwing.
        Pagers.pager(
            pageCount = pageCount,
            beyondBoundsPageCount = 1,
            onPageChange = onPageChange
        ) { page ->
                Box(modifier = Modifier.fillMaxWidth()) {
                    Box(modifier = Modifier.align(Alignment.Center)) {
                        val videoUrl = videoUrls.getOrNull(page)
                        // The video is bounded by the smaller of screen width and the height cap,
                        // so a 400x800dp screen gives min(720, 400) = 400.
                        val videoSize = min(imageMaxHeight, screenWidthDp.toFloat())
                        // A non-null video URL takes precedence, and the image list is ignored for
                        // that page.
                        if (videoUrl != null) {
                            // With more than one page the video height is pinned to exactly
                            // videoSize. A single video may be shorter, but it is never taller.
                            RepeatingVideoView(
                                url = videoUrl,
                                modifier = Modifier.heightIn(
                                    min = if (pageCount > 1) videoSize.dp else 0.dp,
                                    max = videoSize.dp
                                )
                                    .padding(bottom = 8.dp)
                                    .clickableSingle { onPhotoClick(page) },
                                player = players.getOrNull(page),
                                onPlayerCreated = onPlayerCreated
                            )
                        } else {
                            // The request may carry null data when imageUrls has no entry for this
                            // page.
                            val imageRequest = ImageRequest.Builder(context)
                                .data(imageUrls.getOrNull(page))
                                .apply {
                                    // Only the first page uses the memory-cached entry under
                                    // imageKey's thumbnail key as a placeholder while the full
                                    // image loads.
                                    if (page == 0)
                                        placeholderMemoryCacheKey(imageKey.thumbnailKey())
                                }
                                .crossfade(true)
                                .build()
                            // fillMaxWidth plus aspectRatio(1f) makes the image square, and the
                            // 720dp-style caps limit it. On a 400dp-wide screen the result is
                            // 400x400 and is cropped to fill.
                            AsyncImage(
                                model = imageRequest,
                                contentDescription = contentDescriptions.getOrNull(page),
                                modifier = Modifier.heightIn(max = imageMaxHeight.dp)
                                    .widthIn(max = imageMaxHeight.dp)
                                    .fillMaxWidth()
                                    .aspectRatio(1f)
                                    .padding(bottom = 8.dp)
                                    .clickableSingle { onPhotoClick(page) },
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                }
        }

        // The logo is placed after the pager in the same Box, so it draws on top of the pages.
        if (showLoadingLogo) {
            Image(
                painter = painterResource(R.drawable.loading_logo),
                contentDescription = stringResource(R.string.loading_logo_description),
                modifier = Modifier.align(Alignment.BottomStart)
                    .padding(horizontal = 16.dp, vertical = 24.dp)
                    .size(70.dp)
            )
        }
    }
}

/**
 * Shows a video in a PlayerView. It reuses the given player, or creates one and reports it through
 * onPlayerCreated.
 */
@Composable
private fun RepeatingVideoView(
    url: String,
    modifier: Modifier = Modifier,
    muted: Boolean = true,
    player: Player? = null,
    onPlayerCreated: (Player) -> Unit,
) {
    // Holds the latest lifecycle event. Because it starts at ON_CREATE, the update block does
    // nothing until a resume or pause arrives.
    var lifecycle by remember { mutableStateOf(Lifecycle.Event.ON_CREATE) }
    val lifecycleOwner = LocalLifecycleOwner.current

    // The observer is keyed to the owner and removed on dispose, so it is re-registered when the
    // owner changes and never outlives the composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            lifecycle = event
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // The factory attaches the player and pauses it. The update block re-runs whenever the
    // lifecycle state it reads changes, and it forwards only resume and pause to the view.
    AndroidView(
        modifier = modifier,
        factory = { ctx ->
            val androidPlayer = player ?: ctx.createLoopingPlayer(url, muted).also(onPlayerCreated)
            val nativeView = LayoutInflater.from(ctx).inflate(R.layout.player_view, null, false) as PlayerView
            nativeView.player = androidPlayer
            nativeView.setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
            nativeView.player?.pause()
            nativeView
        },
        update = { view ->
            when (lifecycle) {
                Lifecycle.Event.ON_RESUME -> view.onResume()
                Lifecycle.Event.ON_PAUSE -> view.onPause()
                else -> Unit
            }
        }
    )
}
