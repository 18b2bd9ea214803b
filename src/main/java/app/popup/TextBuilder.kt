/*
 * Wraps a skydoves Balloon tooltip so that showing it waits a delay that Balloon itself is not
 * given. Builder forwards each option to Balloon.Builder except the delay, which it keeps and
 * passes to the constructor. Each show call posts the real show on the anchor view, and dismiss
 * cancels any still-pending show through a generation counter.
 */
package app.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.Balloon

/** A tooltip (a skydoves [Balloon]) that opens [showDelay] ms after it is asked to show. */
class TextBuilder private constructor(private val balloon: Balloon, private val showDelay: Long) {

    fun shouldShowUp(): Boolean = balloon.shouldShowUp()

    fun getContentView(): ViewGroup = balloon.getContentView()

    /**
     * Bumped by each dismiss; a pending show runs only if the count still equals the one it
     * captured.
     */
    private var showGeneration = 0

    fun showAlignBottom(anchor: View, xOff: Int, yOff: Int) {
        val gen = showGeneration
        // Example with a 500 ms delay: a show at 0 captures 0, a dismiss at 200 ms raises the
        // count to 1, so at 500 ms the check fails and nothing appears.
        anchor.postDelayed({ if (gen == showGeneration) balloon.showAlignBottom(anchor, xOff, yOff) }, showDelay)
    }

    fun showAlignTop(anchor: View, xOff: Int, yOff: Int) {
        val gen = showGeneration
        anchor.postDelayed({ if (gen == showGeneration) balloon.showAlignTop(anchor, xOff, yOff) }, showDelay)
    }

    fun dismiss() {
        showGeneration++
        balloon.dismiss()
    }

    class Builder(context: Context) {
        private val builder = Balloon.Builder(context)
        /**
         * Stays 0 unless set, in which case show calls are still posted and run on the anchor's
         * next message-queue pass.
         */
        private var showDelay = 0L

        fun setLayout(layoutRes: Int) = apply { builder.setLayout(layoutRes) }
        fun setPreferenceName(name: String) = apply { builder.setPreferenceName(name) }
        fun setShowCounts(count: Int) = apply { builder.setShowCounts(count) }
        fun setMarginHorizontal(margin: Int) = apply { builder.setMarginHorizontal(margin) }
        fun setArrowVisible(visible: Boolean) = apply { builder.setIsVisibleArrow(visible) }
        fun setWidthRatio(ratio: Float) = apply { builder.setWidthRatio(ratio) }
        fun setBackgroundColorResource(color: Int) = apply { builder.setBackgroundColorResource(color) }
        fun setCornerRadius(radius: Float) = apply { builder.setCornerRadius(radius) }
        fun setDismissWhenTouchOutside(dismiss: Boolean) = apply { builder.setDismissWhenTouchOutside(dismiss) }
        fun setDismissWhenClicked(dismiss: Boolean) = apply { builder.setDismissWhenClicked(dismiss) }
        fun setDismissWhenShowAgain(dismiss: Boolean) = apply { builder.setDismissWhenShowAgain(dismiss) }
        fun setLifecycleOwner(owner: LifecycleOwner?) = apply { builder.setLifecycleOwner(owner) }
        fun setShowDelay(delayMs: Long) = apply { showDelay = delayMs }
        fun setOnDismissListener(listener: () -> Unit) = apply { builder.setOnBalloonDismissListener(listener) }
        fun build() = TextBuilder(builder.build(), showDelay)
    }
}
