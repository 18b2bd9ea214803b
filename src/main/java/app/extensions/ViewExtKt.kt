package app.extensions

import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.SystemClock
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type
import androidx.core.view.children
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.resources2.ResourceIdsMain
import kotlinx.coroutines.CoroutineScope
import wave.WaveBounds
import wave.WaveDimens
import wave.WaveOverlay

/**
 * Adds a [OnClickListener] to the view that prevents double clicks.
 *
 * @param listener the click listener implementation
 * @param debounce the debounce time in ms
 */
fun View.setDebouncedClickListener(
    listener: View.OnClickListener,
    debounce: Long = 1000L
) {
    // Held per call, so each listener keeps its own timestamp. It starts at 0, so the first click
    // always goes through.
    var lastClickTime = 0L

    setOnClickListener {
        // The check is strict and the time is stamped after the listener returns. With a debounce
        // of 1000, a click handled at t blocks the next one until t + 1001 plus however long the
        // listener took.
        if (System.currentTimeMillis() > lastClickTime + debounce) {
            listener.onClick(it)
            lastClickTime = System.currentTimeMillis()
        }
    }
}

/**
 * Adds a [OnClickListener] to the view that prevents double clicks.
 *
 * @param debounceTime the debounce time in ms
 * @param action the click listener implementation
 */
fun View.setDebouncedClickAction(debounceTime: Long = 1000L, action: () -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime = 0L

        override fun onClick(v: View) {
            // elapsedRealtime is monotonic, so wall-clock changes do not shorten or extend the
            // window. The first click always passes because lastClickTime starts at 0.
            if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) {
                return
            }

            action()
            // The time is stamped after action() returns, so a slow action lengthens the blocked
            // window.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

fun View.performHapticFeedback(): Boolean {
    val feedbackType = if (SDK_INT >= 30) {
        HapticFeedbackConstants.CONFIRM
    } else {
        HapticFeedbackConstants.VIRTUAL_KEY
    }
    return this.performHapticFeedback(feedbackType)
}

/**
 * Expands the rectangle to a touch target size of at least 48x48 dp.
 *
 * @param rect the rectangle to expand in place
 */
private fun expandTouchRect(rect: Rect) {
    val minWidthPx = 48.dpToPx()

    // If the rectangle's height is smaller than recommended, we increase its top and bottom values
    if (minWidthPx > rect.bottom - rect.top) {
        // The same pixel minimum is used for height and width. The +1 covers the remainder lost to
        // integer division: height 21 with minimum 48 gives 27 / 2 + 1 = 14 per side, so 49 in
        // total.
        val yIncreaseDp = (minWidthPx - (rect.bottom - rect.top)) / 2 + 1

        rect.top -= yIncreaseDp
        rect.bottom += yIncreaseDp
    }

    // If the rectangle's width is smaller than recommended, we increase its left and right values
    if (minWidthPx > rect.right - rect.left) {
        // Same rule as for height. Width 20 gives 28 / 2 + 1 = 15 per side, so 50 in total.
        val xIncreaseDp = (minWidthPx - (rect.right - rect.left)) / 2 + 1

        rect.left -= xIncreaseDp
        rect.right += xIncreaseDp
    }
}

/**
 * Helper to increase the touch target's touchable area using a touch delegate that manipulates the parent's rectangle.
 */
fun View.accessibleTouchTarget() {
    // Deferred to the view's message queue
    post {
        // Posted so the hit rect is read after layout; before layout it is empty.
        val rect = Rect()
        // getHitRect is in the parent's coordinates, which is what a TouchDelegate set on that
        // parent expects.
        getHitRect(rect)

        // Making sure the minimum width is met for the one we want to expand
        expandTouchRect(rect)

        val parent = parent as? View
        // A view holds one TouchDelegate, so this replaces any delegate a sibling set earlier.
        // Nothing is set if the parent is not a View.
        parent?.touchDelegate = TouchDelegate(rect, this)
    }
}

/**
 * Works across intermediate parents by turning screen positions into an offset inside ancestor.
 * Any existing delegate on ancestor is replaced.
 */
fun View.setTouchDelegateForAncestor(ancestor: ViewGroup) {
    // Deferred to the ancestor's message queue
    ancestor.post(object : Runnable {
        private fun screenPoint(view: View): Point {
            IntArray(2).apply {
                view.getLocationOnScreen(this)
                return Point(this[0], this[1])
            }
        }

        private fun offsetOf(view: View, parent: ViewGroup): Point {
            val parentScreen = screenPoint(parent)
            val viewScreen = screenPoint(view)
            // With the view at (120, 340) on screen and the ancestor at (20, 40), the offset is
            // (100, 300).
            return Point(viewScreen.x - parentScreen.x, viewScreen.y - parentScreen.y)
        }

        private fun boundsRelativeTo(view: View, parent: ViewGroup): Rect {
            val point = offsetOf(view, parent)
            return Rect(
                point.x,
                point.y,
                point.x + view.width,
                point.y + view.height
            )
        }

        override fun run() {
            val ancestorBounds = boundsRelativeTo(this@setTouchDelegateForAncestor, ancestor)
            expandTouchRect(ancestorBounds)
            ancestor.touchDelegate = TouchDelegate(ancestorBounds, this@setTouchDelegateForAncestor)
        }
    })
}

fun View.setSelectableBackground(foreground: Boolean = false, borderless: Boolean = false) {
    val outValue = TypedValue()
    // resolveRefs is true so resourceId points at the drawable rather than at a theme reference.
    context.theme.resolveAttribute(
        if (borderless) android.R.attr.selectableItemBackgroundBorderless else android.R.attr.selectableItemBackground,
        outValue,
        true
    )
    if (foreground) {
        this.foreground = ResourcesCompat.getDrawable(resources, outValue.resourceId, context.theme)
    } else {
        setBackgroundResource(outValue.resourceId)
    }
}

fun ViewGroup.createColorWaveOverlay(): WaveOverlay {
    // The width is read at call time, so it is 0 unless the group has already been laid out.
    val size = resources.getDimensionPixelSize(WaveDimens.waveHeight)
    val top = resources.getDimensionPixelOffset(WaveDimens.waveY)
    val left = resources.getDimensionPixelOffset(WaveDimens.waveEndX)
    return WaveOverlay.create(
        this,
        WaveBounds(0, -size, width, -size),
        listOf(
            ResourceIdsMain.waveColorFirst.toColorInt(context),
            ResourceIdsMain.waveColorSecond.toColorInt(context),
            ResourceIdsMain.waveColorThird.toColorInt(context),
            ResourceIdsMain.waveColorFourth.toColorInt(context)
        )
    ).apply { settings().start(0f, top.toFloat()).end(left, top.toFloat()).arc(180, 180).sweep(360f, 180f).rotation(360f) }
}

/**
 * Fades the view in, or fades the view out if [visible] is false.
 *
 * The view's visibility is set to [View.VISIBLE] when the animation starts if
 * the view is being faded in. Visibility is only changed to [View.GONE] at the
 * end of the animation if the view is being faded out.
 *
 * @param visible Flag indicating if this function is fading the view in view vs out
 * @param duration The length of time in milliseconds for the animation to run
 * @param startDelay The length of time in milliseconds to delay before starting the animation
 */
fun View.fadeView(
    visible: Boolean,
    duration: Long = 200L,
    startDelay: Long = 0L,
) {
    // Alpha is not reset first. A fade-in starts from the current alpha, so a view already at 1f
    // shows at once.
    animate()
        .withStartAction {
            // If starting to fade in, set the view to visible.
            if (visible) {
                this.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
        .withEndAction {
            // If done fading out, set the view to gone.
            if (!visible) {
                this.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
        .setStartDelay(startDelay)
        .alpha(if (visible) 1f else 0f)
        .setDuration(duration)
        .start()
}

/**
 * Null when no LifecycleOwner is found in the view tree. The scope is cancelled when that owner is
 * destroyed.
 */
fun View.getViewCoroutineScope(): CoroutineScope? = findViewTreeLifecycleOwner()?.lifecycleScope

fun View.getScreenLocation(): Point {
    val params = IntArray(2)
    this.getLocationOnScreen(params)
    // The top-left corner in screen pixels.
    return Point(params[0], params[1])
}

fun View.isSystemBarsVisible(): Boolean {
    // Only API 30 and above are checked; API 29 and below always report false.
    return if (SDK_INT > Build.VERSION_CODES.Q) {
        rootWindowInsets?.let { insets ->
            WindowInsetsCompat.toWindowInsetsCompat(insets).isVisible(WindowInsetsCompat.Type.systemBars())
        } ?: false
    } else {
        false
    }
}

fun View.setEnabledRecursively(enabled: Boolean) {
    // The parent is set before its children, depth first.
    isEnabled = enabled
    (this as? ViewGroup)?.let {
        it.children.forEach { child ->
            child.setEnabledRecursively(enabled)
        }
    }
}

/**
 * Sets the top margin from the window insets at runtime for edge-to-edge support
 */
fun View.setEdgeToEdgeTopMargin() {
    // Installed on rootView, so it replaces any insets listener already set on the root.
    ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, windowInsets: WindowInsetsCompat ->
        val topMargin: Int = windowInsets.getInsets(Type.statusBars()).top
        // Only the top margin changes; the other margins are kept, or 0 if the params have no
        // margins.
        setViewMargins(
            left = (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
            top = topMargin,
            right = (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
            bottom = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        )
        // The insets are returned unconsumed so other views still receive them.
        windowInsets
    }
}

/**
 * Utility method to set margins to a View
 */
fun View.setViewMargins(
    left: Int = 0,
    top: Int = 0,
    right: Int = 0,
    bottom: Int = 0
) {
    // Does nothing unless the params are MarginLayoutParams. Arguments left out reset that side to
    // 0.
    val layoutParams = this.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    layoutParams.setMargins(left, top, right, bottom)
    // Assigning the params back requests a new layout so the margins take effect.
    this.layoutParams = layoutParams
}

/** Focuses this view (or its first focusable child) and shows the keyboard once the fragment's view is up. */
fun View.showKeyboard(fragment: androidx.fragment.app.Fragment) {
    requestFocus()
    post { if (fragment.isAdded) app.core.KeyboardUtils.showKeyboardForced(findFocus() ?: this) }
}
