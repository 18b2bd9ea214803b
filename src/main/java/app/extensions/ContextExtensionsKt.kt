/*
 * Context helpers that walk the wrapper chain to the hosting Activity and check which activity it
 * is or whether it is still alive. They also build ExoPlayer instances that read progressive media
 * through a shared cache data source, format styled string resources, resolve resources and theme
 * colors in the app's chosen locale, and run a short vibration. findMainActivity and
 * isItemListingScreen both build on findActivity.
 */
package app.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.parseAsHtml
import androidx.core.text.toHtml
import androidx.core.text.toSpanned
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import com.valdadex.valdadex.screens.ValdadexActivity as MainActivity
import app.core.CacheDataSourceFactory
import app.core.LocaleHelper
import app.resources2.R
import com.valdadex.valdadex.screens.listing.ItemListingActivity

/**
 * Unwraps ContextWrapper layers through baseContext until an Activity is found; a null receiver,
 * or a chain that ends in a plain Context, gives null.
 */
tailrec fun Context?.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * Returns a player that is already preparing and starts playing once ready; the caller owns it and
 * must release it. loop repeats the single item, and muted sets the volume to 0.
 */
fun Context.createExoPlayer(url: String, loop: Boolean = false, muted: Boolean = false): ExoPlayer {
    val dataSourceFactory = CacheDataSourceFactory.getOrCreate(this)
    val mediaSource = ProgressiveMediaSource
        .Factory(dataSourceFactory, DefaultExtractorsFactory())
        .createMediaSource(MediaItem.fromUri(Uri.parse(url)))
    return ExoPlayer
        .Builder(this)
        .build()
        .apply {
            volume = if (muted) 0f else 1f
            playWhenReady = true
            repeatMode = if (loop) {
                Player.REPEAT_MODE_ONE
            } else {
                Player.REPEAT_MODE_OFF
            }
            setMediaSource(mediaSource)
            prepare()
        }
}

// Formats the string resource while keeping its styling, by going through HTML
fun Context.getFormattedText(@StringRes id: Int, vararg formatArgs: Any?): CharSequence {
    val template = resources.getText(id)
    // Converting the spans to HTML keeps bold or italic markup in the plain string, so
    // String.format fills the placeholders before the result is parsed back into spans.
    val input = template.toSpanned().toHtml()
    val string = String.format(input, *formatArgs)
    return string.parseAsHtml()
}

fun Context.getLocalizedResources(): Resources {
    // Copies the configuration so the receiver's own resources stay unchanged; only the returned
    // resources use LocaleHelper.currentLocale.
    val config = Configuration(resources.configuration)
    config.setLocale(LocaleHelper.currentLocale)
    return createConfigurationContext(config).resources
}

fun Context.createLoopingPlayer(url: String, muteStatus: Boolean) = createExoPlayer(
    url = url,
    loop = true,
    muted = muteStatus
)

fun Context.getThemedColor(emphasized: Boolean): Int {
    val colorK = if (emphasized) {
        R.ResourceIdsMain.colorEmphasized
    } else {
        R.ResourceIdsMain.colorDefault
    }
    return ResourcesCompat
        .getColor(
            resources, colorK, theme
        )
}

val Context.findMainActivity: MainActivity?
    @Suppress("unused")
    get() {
        return when (val activity = findActivity()) {
            is MainActivity -> activity
            else -> null
        }
    }

val Context?.isItemListingScreen
    get() = findActivity() is ItemListingActivity

/**
 * Any context that is not an Activity counts as alive.
 */
val Context.isActivityAlive
    get() = this !is Activity || (!isDestroyed && !isFinishing)

/**
 * Gives a one-shot 200 ms buzz; API 26 and up use VibrationEffect, older versions the deprecated
 * duration overload.
 */
fun Context.vibrate() {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(
            VibrationEffect.createOneShot(
                200, VibrationEffect.DEFAULT_AMPLITUDE
            )
        )
    } else {
        vibrator.vibrate(200)
    }
}
