/*
 * A notification bar that shows an optional title, a message and an undo action. show stores the
 * undo runnable and fades the bar in. MainThread then schedules an automatic dismissal after 10000
 * ms. Tapping the bar dismisses it; tapping the value view runs the undo runnable first. The
 * showing flag lets a fade-out that finishes late tell whether the bar was shown again in the
 * meantime.
 */
package com.valdadex.valdadex.components.dropdowns

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.DetailRowBinding2
import app.extensions.setDebouncedClickAction
import app.extensions.toColorInt2
import app.mainthread.MainThread
import app.resources2.ResourceIdsMain

class UndoNotification @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = DetailRowBinding2.inflateInto(LayoutInflater.from(context), this)
    private var showing = false
    private var undoRunnable: Runnable? = null

    /**
     * A single Runnable instance is kept so that removeCallbacks can find and cancel the copy
     * posted earlier.
     */
    private val dismissAction = Runnable {
        setShowing(false)
    }

    init {
        val rootView = binding.root
        rootView.visibility = GONE
        rootView.setBackgroundColor(ResourceIdsMain.colorNotificationBackground.toColorInt2(context))
        rootView.setDebouncedClickAction {
            setShowing(false)
        }
        binding.value.setDebouncedClickAction {
            // The undo runs before the hide starts. The runnable is cleared only when the fade-out
            // ends, so a second tap during the fade can run it again.
            undoRunnable?.run()
            setShowing(false)
        }

    }

    private fun setShowing(value: Boolean) {
        showing = value

        val rootView = binding.root
        if (showing) {
            // Each show restarts the countdown rather than adding another dismissal. For example,
            // shows at 0 s and 5 s lead to a single dismissal at 15 s.
            MainThread.removeCallbacks(dismissAction)
            MainThread.postDelayed(10000L, dismissAction)
            rootView.visibility = VISIBLE
            rootView.animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(270)
        } else {
            rootView.animate()
                .alpha(0f)
                .setDuration(270)
                .withEndAction {
                    // Only hide if it was not shown again while fading out
                    if (!showing) {
                        undoRunnable = null
                        // Moving the bar down by its own height lets the next show slide it back
                        // up to 0.
                        rootView.translationY = rootView.height.toFloat()
                        rootView.visibility = GONE
                    }
                }
        }
    }

    fun show(
        title: String? = null,
        message: String,
        undoRunnable: Runnable?,
    ) {
        binding.detail.text = title
        // A null or empty title hides the detail line, so only the message shows.
        binding.detail.visibility = if (title.isNullOrEmpty()) GONE else VISIBLE
        binding.subtitle.text = message
        this.undoRunnable = undoRunnable
        setShowing(true)
    }
}
