/*
 * Represents one dropdown view that joins the shared queue when built, slides into the stack after
 * its first layout, and removes itself after a timed or clicked dismissal. Construction adds it to
 * the pending list. Once laid out, it is shifted up by its own height and pushed, so relayout
 * animates it down into its slot. attach adds it to the parent, takes its delay and matching keys
 * from the attachment, and may post the dismiss timer. Dismissal fades it and slides it up, then
 * detaches it from the parent.
 */
package app.dropdown

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.layout.LayoutRunner
import app.mainthread.MainThread

class DropdownMessage(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {
    private val messageId = DropdownCenter.getQueue().generateId()
    /**
     * Set on the first dismiss run, so later clicks, timers or autoDismiss calls do nothing and
     * scheduleDismiss stops rescheduling.
     */
    private var dismissing = false
    private var delay = 0L

    private var infoClass: Class<out OverlayAttachment>? = null
    /**
     * Zero until attach copies the attachment offset, so a message never given info matches
     * matchesId(0).
     */
    private var infoId: Int = 0

    private var parentView: ViewGroup? = null

    constructor(context: Context, parent: ViewGroup?) : this(context, null, 0) {
        this.parentView = parent
    }

    init {
        DropdownCenter.getQueue().enqueue(this)
        // Once laid out, move above the final spot and join the visible stack
        LayoutRunner.runOnNextLayout(this) { positionAndPush(this) }
    }

    private val dismissRunnable = object : Runnable {
        override fun run() {
            if (dismissing) return
            dismissing = true
            // Cancels a still-posted timer when dismissal came from a click or autoDismiss.
            MainThread.removeCallbacks(this)

            // The target is one height above the current spot, where the message entered from.
            val targetY: Float = self.y - self.height
            // Leaving the queue first lets the remaining messages move up while this one fades.
            DropdownCenter.getQueue().remove2(self)

            this@DropdownMessage
                .animate()
                .alpha(0f)
                .setDuration(300L)
                .withEndAction(removeRunnable)
                .start()

            this@DropdownMessage.animate()
                .y(targetY)
                .setDuration(300L)
                .start()
        }
    }

    private fun positionAndPush(e: DropdownMessage) {
        e.y = e.y - e.height
        DropdownCenter.getQueue().push(e.self)
    }

    fun attach(persistent: Boolean, info: OverlayAttachment?) {
        this.parentView?.addView(self)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the params type follows the params the view
        // received when added.
        layoutParams = if (layoutParams is RelativeLayout.LayoutParams) RelativeLayout.LayoutParams(-1, -2) else FrameLayout.LayoutParams(-1, -2)
        val delay: Long
        if(info != null){
            info.attachTo(self)
            delay = info.delay
            infoClass =
                info::class.java as Class<out OverlayAttachment>
            infoId = info.offset
        } else {
            delay = 0L
        }
        this.delay = delay
        if (!persistent) {
            // With no attachment the delay is zero, so the dismiss runs on the next main-thread
            // pass.
            MainThread.postDelayed(delay, dismissRunnable)
        }
    }

    fun dismissNow() {
        // Skips both the animation and the queue; clearAll empties the lists itself.
        MainThread.removeCallbacks(dismissRunnable)
        removeRunnable.run()
    }

    fun autoDismiss() {
        dismissRunnable.run()
    }

    private val removeRunnable = Runnable { parentView?.removeView(self) }

    fun matchesId(ofType: Int): Boolean {
        return infoId == ofType
    }

    fun matchesInfo(info: OverlayAttachment?) :Boolean
    {
        if (info == null) {
            return false;
        }
        // Needs both the same runtime class and the same offset; a message attached without info
        // has a null class and never matches.
        return infoClass == info::class.java as Class<out OverlayAttachment> && infoId == info.offset;
    }

    fun scheduleDismiss(){
        if (dismissing) {
            return;
        }
        MainThread.removeCallbacks(dismissRunnable);
        // Uses the delay saved by attach and posts even when attach skipped the timer.
        MainThread.postDelayed(delay, dismissRunnable);
    }

    private val self: DropdownMessage
        get() = this

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        self.setOnClickListener(self)
    }

    override fun onClick(v: View) {
        this.dismissRunnable.run()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        self.setOnClickListener(null)
    }

    fun setPosition(i : Int){
        self.animate().y(i.toFloat()).setDuration(300L).start()
    }

    override fun toString(): String {
        return "[DropdownMessage $messageId]"
    }

}
