package app.extensions

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.core.os.BundleCompat
import androidx.lifecycle.LiveData
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce

/** The color of a color resource (white when there is no context). */
fun Int.toColorInt2(context: Context?): Int = toColorInt(context)

@JvmName("colorOf")
fun toColorInt2(colorRes: Int, context: Context?): Int = colorRes.toColorInt(context)

fun Int.toColor(context: Context?): Int = toColorInt(context)

fun Int.resolveColor(context: Context?): Int = toColorInt(context)

/** The drawable of a drawable resource (null when there is no context). */
fun Int.toDrawable(context: Context?): Drawable? = toDrawableRes(context)

@JvmName("drawableOf")
fun toDrawable(drawableRes: Int, context: Context?): Drawable? = drawableRes.toDrawableRes(context)

/** True for the key-up of Enter, which submits a search field. */
val KeyEvent?.isSubmitKey: Boolean
    get() = this != null && action == KeyEvent.ACTION_UP &&
        (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER)

@JvmName("isSubmitKeyEvent")
fun isSubmitKey(event: KeyEvent?): Boolean = event.isSubmitKey

/** Grows the view's touch area to at least 48 dp in each direction through its parent. */
fun View.ensureAccessibleTouchTarget() {
    val parentView = parent as? View ?: return
    parentView.post {
        val min = 48.dpToPx()
        val rect = Rect()
        getHitRect(rect)
        val extraWidth = (min - rect.width()).coerceAtLeast(0) / 2
        val extraHeight = (min - rect.height()).coerceAtLeast(0) / 2
        rect.inset(-extraWidth, -extraHeight)
        parentView.touchDelegate = TouchDelegate(rect, this)
    }
}

/** A click listener that ignores clicks within a second of the last one it passed on. */
fun View.setDebounceOnClickListener(action: () -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = android.os.SystemClock.elapsedRealtime()
        if (now - lastClick >= 1000L) {
            lastClick = now
            action()
        }
    }
}

/** Calls [block] on each global layout of the view until the view is detached. */
fun View.observeGlobalLayout(block: () -> Unit) {
    val listener = ViewTreeObserver.OnGlobalLayoutListener { block() }
    viewTreeObserver.addOnGlobalLayoutListener(listener)
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = Unit
        override fun onViewDetachedFromWindow(v: View) {
            viewTreeObserver.removeOnGlobalLayoutListener(listener)
            removeOnAttachStateChangeListener(this)
        }
    })
}

/** Calls [block] whenever the view's bounds change. */
fun View.onLayoutChanged(block: () -> Unit) {
    addOnLayoutChangeListener { _, l, t, r, b, ol, ot, or, ob ->
        if (l != ol || t != ot || r != or || b != ob) block()
    }
}

/** Empty results wait a moment before they are passed on, so a reload does not flash an empty list. */
@OptIn(FlowPreview::class)
fun <T> Flow<T>.debounceWhenEmpty(timeoutMillis: Long = 300L): Flow<T> =
    debounce { value -> if ((value as? Collection<*>)?.isEmpty() == true) timeoutMillis else 0L }

@JvmName("spacedDigitsOf")
fun Int.spacedDigits(): String = spacedDigits

@JvmName("spacedDigitsOfLong")
fun Long.spacedDigits(): String = toString().removePrefix("-").reversed().chunked(3).joinToString(" ").reversed()
    .let { if (this < 0) "-$it" else it }

fun spacedDigits(value: Int): String = value.spacedDigits

fun spacedDigits(value: Long): String = value.spacedDigits()

inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
    BundleCompat.getParcelable(this, key, T::class.java)

fun CharSequence?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

fun <T> List<T>.takeFirst(count: Int): List<T> = take(count)

fun <T> List<T>.positionOf(item: T): Int = indexOf(item)

fun countDigits(value: Int): Int = kotlin.math.abs(value.toLong()).toString().length

/** A line of [color] and [width] along the bottom edge. */
fun Modifier.bottomBorder(color: Color, width: Dp): Modifier = drawBehind {
    val stroke = width.toPx()
    val y = size.height - stroke / 2
    drawLine(color, Offset(0f, y), Offset(size.width, y), stroke)
}

object LiveDataCombine {
    fun <T, U, R> combine(first: LiveData<T>, second: LiveData<U>, block: (T, U) -> R): LiveData<R> =
        first.combine(second, block)
}
