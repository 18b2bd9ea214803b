/*
 * Releases the optional player, skipping it when null, and then unregisters the lifecycle
 * observer, so disposal tears down both in one call.
 */
package valdadex.components.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.exoplayer.ExoPlayer

class DisposeHandle(
  private val exoplayer: ExoPlayer?,
  private val lifecycle: Lifecycle,
  private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
  override fun dispose() {
    exoplayer?.release()
    lifecycle.removeObserver(observer)
  }
}
