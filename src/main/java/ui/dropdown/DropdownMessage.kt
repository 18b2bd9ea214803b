/*
 * A full-width message bar that registers with AuctionDropdownManager when created and moves
 * itself up by its own height after its first layout. show() adds it to the parent it was given,
 * places an optional PushMessageView inside, and, unless persistent, schedules its own dismissal
 * after the message's display time. A click, dismiss() or the timed post all run the same one-shot
 * dismissal. That dismissal unregisters the bar, fades it out and slides it up by its height over
 * 300 ms, then removes it from its parent.
 */
package ui.dropdown

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.layout.LayoutRunner
import app.mainthread.MainThread

@SuppressLint("ViewConstructor")
class DropdownMessage(
  context: Context?,
  attrs: AttributeSet?,
  defStyleAttr: Int
) :
  RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {
  /**
   * Stays 0 until show() copies it from a message, so matchesSingularId(0) is true for a bar shown
   * without one.
   */
  private var singularId = 0
  private val uniqueId = AuctionDropdownManager.nextId()
  private var parent: ViewGroup? = null
  private var dismissed = false

  private fun removeFromParent() {
    parent?.removeView(this)
    parent = null
  }

  /**
   * Used as the fade animation's end action, so the view leaves its parent only after it has
   * finished fading.
   */
  private val removeRunnable = Runnable { this.removeFromParent() }
  private fun self() = this

  /**
   * show() adds the view to this parent; with null, show() adds nothing.
   */
  constructor(context: Context, parent: ViewGroup?) : this(context, null, 0) {
    this.parent = parent
  }

  init {
    AuctionDropdownManager.register(self())

    // Once laid out, move the dropdown up by its own height so it sits above its container.
    LayoutRunner.runOnNextLayout(
      this
    ) {
      adjustYPosition()
    }
  }

  private fun adjustYPosition() {
    y -= height.toFloat()
    AuctionDropdownManager.onYAdjusted(self())
  }

  fun show(persistent: Boolean, message: PushMessageView?) {
    if (parent != null) {
      parent?.addView(this)
    }

    // RelativeLayout params are replaced with match-width, wrap-height ones of the same kind; any
    // other or null params become FrameLayout params.
    layoutParams = when (layoutParams) {
      is LayoutParams -> LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT
      )

      else -> {
        FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.MATCH_PARENT,
          FrameLayout.LayoutParams.WRAP_CONTENT
        )
      }
    }
    val time: Long
    if (message != null) {
      message.addToDropdown(this)
      time = message.getDisplayTime()
      singularId = message.singularId
    } else {
      // With no message the dismissal is posted with zero delay.
      time = 0
    }

    if (!persistent) {
      MainThread.postDelayed(time, dismissRunnable)
    }
  }

  fun dismiss() {
    dismissRunnable.run()
  }

  fun matchesSingularId(singleId: Int) = singularId == singleId

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // The click listener is attached only while the view is in a window and is cleared on detach.
    setOnClickListener(self())
  }

  override fun onClick(v: View) {
    dismissRunnable.run()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    setOnClickListener(null)
  }

  /**
   * The dismissed flag makes this one-shot: only the first run, whatever triggered it, animates
   * and unregisters.
   */
  private val dismissRunnable: Runnable = object : Runnable {
    override fun run() {
      if (dismissed) {
        return
      }
      dismissed = true

      // Cancels a still-pending timed dismissal when this run came from a click or dismiss().
      MainThread.removeCallbacks(this)

      // The target lies one more height upward: with y at -120 and height 120, the view slides to
      // -240.
      val y = y - height
      AuctionDropdownManager.unregister(self())

      // Slide the message off the screen
      animate().alpha(0f)
        .setDuration(300)
        .withEndAction(removeRunnable)
        .start()
      animate().y(y.toFloat())
        .setDuration(300)
        .start()
    }
  }

  override fun toString(): String {
    return "[DropdownMessage $uniqueId]"
  }
}
