/*
 * Plays a bundled asset video on loop, without controls and zoomed to fill its bounds, and ties
 * playback to the host lifecycle. The asset state drives the player: a non-null MediaItem builds a
 * repeating ExoPlayer, and null builds none. A once-only effect sets the asset and registers an
 * observer that plays, pauses, and on stop releases the player and clears the asset, so the next
 * start builds a fresh one. An effect keyed on the player attaches it to the view and starts
 * playback.
 */
package valdadex.components.compose

import android.net.Uri
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

@Composable
fun ValdadexVideoView(
  modifier: Modifier,
  assetFileName: String,
) {
  val context = LocalContext.current
  var videoAsset by remember { mutableStateOf<MediaItem?>(null) }
  // Keyed on the asset, so clearing or rebuilding the asset swaps in a new player, or null.
  val exoplayer = remember(context, videoAsset) {
    if (videoAsset != null) {
      ExoPlayer.Builder(context).build().apply {
        repeatMode = Player.REPEAT_MODE_ALL
      }
    } else {
      null
    }
  }

  // Keeps the latest player for the once-only effect below.
  val currentExoplayer by rememberUpdatedState(exoplayer)

  val playerView = remember { PlayerView(context) }
  
  // Reruns for each new player; when the player is null it only detaches the view.
  LaunchedEffect(exoplayer) {
    playerView.player = exoplayer
    
    val asset = videoAsset
    
    if (exoplayer != null && asset != null) {
      exoplayer.setMediaItem(asset)
      exoplayer.prepare()
      exoplayer.play()
    }
  }
  
  val currentLifecycle by rememberUpdatedState(LocalLifecycleOwner.current)
  
  AndroidView(
    factory = {
      playerView.apply {
        layoutParams = FrameLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT,
        )
        
        useController = false
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
      }
    },
    modifier = modifier,
  )
  
  // Keyed on Unit, so the asset and the observer are set up once per entry into composition.
  androidx.compose.runtime.DisposableEffect(Unit) {
    fun createMediaItem() = MediaItem.Builder()
      .setUri(Uri.parse("asset:///$assetFileName"))
      .setTag(null)
      .build()
    
    // Setting the asset makes the remember above build the first player.
    videoAsset = createMediaItem()
    
    val lifecycleObserver = LifecycleEventObserver { _, event ->
      when (event) {
        Lifecycle.Event.ON_START -> {
          // Rebuilds the asset only after a stop has cleared it, which in turn builds a new
          // player.
          if (videoAsset == null) videoAsset = createMediaItem()
        }
        Lifecycle.Event.ON_RESUME -> currentExoplayer?.play()
        Lifecycle.Event.ON_PAUSE -> currentExoplayer?.pause()
        // Clearing the asset after the release makes the remembered player null, so the released
        // player is not played again.
        Lifecycle.Event.ON_STOP -> {
          currentExoplayer?.stop()
          currentExoplayer?.release()
          videoAsset = null
        }
        else -> Unit
      }
    }
    
    val lifecycle = currentLifecycle.lifecycle
    lifecycle.addObserver(lifecycleObserver)
    
    // Hands the latest player and this observer to DisposeHandle, which releases the one and
    // unregisters the other.
    onDispose {
      DisposeHandle(
        exoplayer = currentExoplayer,
        lifecycle = lifecycle,
        observer = lifecycleObserver,
      ).dispose()
    }
  }
}
