/*
 * Plays a sound resource with notification usage after requesting transient, duckable audio focus.
 * onProgress stores the resource and builds the focus request, then either plays at once or waits
 * when the grant is delayed. Focus callbacks release the player on loss, record whether a
 * transient loss cut off playback, and start the sound again on regain. When playback completes,
 * the player is released and focus is abandoned. The lock is taken around updates to the focus
 * flags and to the stored resource and request.
 */
package app.core

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat

class AudioFocusPlayer(private val context: Context) : ProgressListener {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var mediaPlayer: MediaPlayer? = null
    private var resourceId: Int = 0
    private var focusRequest: AudioFocusRequestCompat? = null
    private var playbackDelayed = false
    private var pausedByFocus = false
    private val lock = Any()

    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        onAudioFocusChange(focusChange)
    }

    private fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                // Regaining focus creates a new player, so an interrupted sound starts over from
                // the beginning rather than resuming.
                if (playbackDelayed || pausedByFocus) {
                    synchronized(lock) {
                        playbackDelayed = false
                        pausedByFocus = false
                    }
                    startPlayback()
                }
            }

            AudioManager.AUDIOFOCUS_LOSS -> {
                synchronized(lock) {
                    playbackDelayed = false
                    pausedByFocus = false
                }
                releasePlayer()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                synchronized(lock) {
                    // This must be read before releasePlayer clears mediaPlayer. A null or stopped
                    // player records false, so a later gain does not replay it.
                    pausedByFocus = mediaPlayer?.isPlaying ?: false
                    playbackDelayed = false
                }
                releasePlayer()
            }
        }
    }

    override fun onProgress(resourceId: Int) {

        synchronized(lock) {
            this.resourceId = resourceId
            focusRequest =
                AudioFocusRequestCompat.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
                    .setAudioAttributes(
                        AudioAttributesCompat.Builder()
                            .setUsage(AudioAttributesCompat.USAGE_NOTIFICATION)
                            .setContentType(AudioAttributesCompat.CONTENT_TYPE_SONIFICATION)
                            .build()
                    )
                    .setWillPauseWhenDucked(false)
                    .setOnAudioFocusChangeListener(focusChangeListener)
                    .build()
            // A failed request matches neither branch, so nothing plays and no flag is set.
            when (AudioManagerCompat.requestAudioFocus(audioManager, focusRequest!!)) {
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
                    startPlayback()
                }

                AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> {
                    // Wait for focus gain
                    playbackDelayed = true
                }
            }
        }
    }

    fun startPlayback() {
        // Zero means no sound has been stored yet through onProgress.
        if (resourceId == 0) return
        val audioAttr =
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        val sessionId = audioManager.generateAudioSessionId()
        // Releases any earlier player first so that only one exists. create can return null, in
        // which case nothing plays and mediaPlayer ends up null.
        releasePlayer()
        val player = MediaPlayer.create(context, resourceId, audioAttr, sessionId)
        player?.setOnCompletionListener { mp -> onPlaybackComplete(mp) }
        player?.start()
        mediaPlayer = player
    }

    private fun onPlaybackComplete(mp: MediaPlayer) {
        mp.release()
        // The identity check keeps a newer player, started in the meantime, from being cleared.
        if (mediaPlayer === mp) mediaPlayer = null
        AudioManagerCompat.abandonAudioFocusRequest(audioManager, focusRequest!!)
    }

    fun releasePlayer() {
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
