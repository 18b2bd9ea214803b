/*
 * Plays short notification sounds by resource id while following audio focus. playSound stores the
 * sound and requests transient, duckable focus, then plays at once if focus is granted or marks
 * playback as delayed. The focus listener later starts, restarts or stops playback as focus
 * changes. Each playback first releases the previous player, and on completion it releases the
 * player and abandons focus. focusLock guards the shared sound and flags between callers and the
 * listener.
 */
package com.valdadex.valdadex.util

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MediaPlayerUtil @Inject constructor(
   @ApplicationContext private val context: Context
) {

    private val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var mediaPlayer: MediaPlayer? = null
    private var focusRequest: AudioFocusRequestCompat? = null
    /**
     * Resource id of the pending sound; 0 means none, and playbackNow then does nothing.
     */
    private var sound = 0

    /**
     * True after the focus request returned REQUEST_DELAYED, so a later GAIN starts playback.
     */
    private var playbackDelayed = false
    /**
     * True when a transient loss interrupted a playing sound, so GAIN replays it from the start
     * with a new player.
     */
    private var resumeOnFocusGain = false
    private val focusLock = Any()

    private val audioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            // On a permanent loss, playback stops and any pending or interrupted playback is
            // forgotten.
            AudioManager.AUDIOFOCUS_LOSS -> {
                synchronized(focusLock) {
                    resumeOnFocusGain = false
                    playbackDelayed = false
                }
                pausePlayback()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                synchronized(focusLock) {
                    // A restart is remembered only if a sound was actually playing.
                    resumeOnFocusGain = mediaPlayer?.isPlaying ?: false
                    playbackDelayed = false
                }
                pausePlayback()
            }
            // A GAIN with neither flag set does nothing.
            AudioManager.AUDIOFOCUS_GAIN -> if (playbackDelayed || resumeOnFocusGain) {
                synchronized(focusLock) {
                    playbackDelayed = false
                    resumeOnFocusGain = false
                }
                playbackNow()
            }
        }
    }

    fun playSound(sound: Int) {
        synchronized(focusLock) {
            this.sound = sound
            // A new focus request is built on each call and replaces the previous one; completion
            // abandons whichever request is current.
            focusRequest = AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
                .setAudioAttributes(AudioAttributesCompat.Builder()
                    .setUsage(AudioAttributesCompat.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributesCompat.CONTENT_TYPE_SONIFICATION)
                    .build())
                .setWillPauseWhenDucked(false)
                .setOnAudioFocusChangeListener(audioFocusChangeListener)
                .build()

            when (AudioManagerCompat.requestAudioFocus(audioManager, focusRequest!!)) {
                // If focus is refused, the sound is dropped.
                AudioManager.AUDIOFOCUS_REQUEST_FAILED -> {}
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> playbackNow()
                // Playback waits for AUDIOFOCUS_GAIN in the listener.
                AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> playbackDelayed = true
            }
        }
    }

    private fun playbackNow() {
        if (sound == 0) return

        val playbackAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()

        // Releases any player that is still running, so two sounds never overlap.
        pausePlayback()
        mediaPlayer = MediaPlayer.create(context, sound, playbackAttributes, audioManager.generateAudioSessionId())
        mediaPlayer!!.setOnCompletionListener {
            pausePlayback()
            // Focus is given back only when a sound finishes playing.
            AudioManagerCompat.abandonAudioFocusRequest(audioManager, focusRequest!!)
        }

        mediaPlayer!!.start()
    }

    private fun pausePlayback() {
        // Despite its name, this releases the player, so every later playback creates a new one.
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
