/*
 * Context helpers for the theme, finding the activity, looping muted video, vibration and checking
 * image loads.
 */
package com.valdadex.valdadex.util.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.VibrationEffect
import android.os.Vibrator

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.valdadex.valdadex.util.CacheDataSourceFactory

fun Context.isDarkMode(): Boolean {
    // Masking keeps only the night bits of uiMode, so UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED
    // both give false.
    val nightModeFlags = this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return when (nightModeFlags) {
        Configuration.UI_MODE_NIGHT_YES -> true
        else -> false
    }
}

/**
 * The function unwraps ContextWrapper layers one baseContext at a time until it reaches an
 * Activity. It returns null for a null context or a chain that ends in a context that is not a
 * wrapper.
 */
tailrec fun Context?.getActivity(): Activity? = when (this) {
    is Activity -> this
    else -> (this as? ContextWrapper)?.baseContext?.getActivity()
}

/**
 * Returns a muted looping exoplayer.
 */
fun Context.getMutedRepeatingExoPlayer(url: String) = SimpleExoPlayer.Builder(this).build().apply {
    // The video is streamed through the shared cache data source, so repeated plays of the same
    // URL can reuse cached data.
    val videoSource = ProgressiveMediaSource
        .Factory(CacheDataSourceFactory.getInstance(this@getMutedRepeatingExoPlayer), DefaultExtractorsFactory())
        .createMediaSource(MediaItem.fromUri(Uri.parse(url)))

    volume = 0f
    playWhenReady = true
    repeatMode = Player.REPEAT_MODE_ALL
    // The source must be set before prepare(); with playWhenReady already true, playback starts as
    // soon as buffering allows.
    setMediaSource(videoSource)
    prepare()
}

fun Context.vibrateOnce() {
    val vibrator = this.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    val vibrationTime = 200L
    // API 26+ uses a 200 ms one-shot effect at the default amplitude, and older devices use the
    // legacy duration call.
    if (SDK_INT >= Build.VERSION_CODES.O) vibrator.vibrate(VibrationEffect.createOneShot(vibrationTime, VibrationEffect.DEFAULT_AMPLITUDE))
    else vibrator.vibrate(vibrationTime)
}

/**
 * Returns false only for an Activity that is finishing or destroyed; any other context counts as
 * valid.
 */
fun Context.isValidGlideContext(): Boolean = !(this is Activity && (isDestroyed || isFinishing))
