package app.graphics

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import g1.m_2
import g1.n_2

/**
 * Created on first use without locking, so concurrent first calls may each build a handler.
 */
private val mainHandler = lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

/**
 * Gets the intrinsic size of the [Drawable].
 * Returns the unspecified size from [m_2.b] if the size is unknown.
 */
internal fun Drawable.intrinsicSize() = computeSize()

internal fun getMainHandler() = requireMainHandler()

private fun Drawable.computeSize(): Long {
    // Drawables report -1 when a dimension is unknown, so either being negative gives the
    // unspecified size.
    return if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
        n_2.a(intrinsicWidth, intrinsicHeight)
    } else {
        m_2.b.a()
    }
}

private fun requireMainHandler() = mainHandler.value
