/*
 * Plays a video full screen from a URL in the intent extras, and closes when playback ends or the
 * image view is tapped. onCreate builds the ExoPlayer and attaches it to the view. After that,
 * onPause stops it, onResume prepares and plays it, and onDestroy releases it.
 */
package com.valdadex.valdadex.screens.onboarding

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.valdadex.valdadex.screens.ValdadexActivity
import app.extensions.createExoPlayer
import app.extensions.setDebouncedClickAction
import app.extensions.setOrientationSafely
import app.extensions.startActivityWithExtras
import app.ids.AttrIds
import app.ui.binding.PlayerBinding

class VideoActivity : ValdadexActivity() {

	private lateinit var binding: PlayerBinding
	private var player: ExoPlayer? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = PlayerBinding.inflate(layoutInflater)
		setContentView(binding.root)
		setOrientationSafely(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
			// A missing or null extra gives an empty URL.
			val url = intentExtras?.getString(EXTRA_URL) ?: ""
			player = applicationContext.createExoPlayer(url).also { exoPlayer ->
				exoPlayer.addListener(object : Player.Listener {
					override fun onPlaybackStateChanged(playbackState: Int) {
						super.onPlaybackStateChanged(playbackState)

						if (playbackState == Player.STATE_ENDED) {
							finish()
						}
					}
				})
			}

		binding.playerView.player = player

		binding.imageView.setDebouncedClickAction { finish() }
	}


	override fun onDestroy() {
		super.onDestroy()
		player?.release()
	}

	override fun onPause() {
		super.onPause()
		player?.stop()
	}

	override fun onResume() {
		super.onResume()
		// Stopping returns the player to idle, so it must be prepared again before play. This also
		// starts the first playback after onCreate.
		player?.prepare()
		player?.play()
	}

	companion object {
		private const val EXTRA_URL = "arg-video-url"

		fun launch(activity: ValdadexActivity, url: String?) {
			activity.startActivityWithExtras(VideoActivity::class.java, Bundle().apply { putString(EXTRA_URL, url) },
				AttrIds.VIDEO, activity.nextRequestCode())
		}
	}
}
