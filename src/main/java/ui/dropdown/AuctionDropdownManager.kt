/*
 * Shows one dropdown message at a time over an activity and tracks the messages that are waiting
 * for or occupying the screen. getManager always returns the same instance, and all message state
 * lives in one DropdownQueue held by the companion, so every caller shares it. A show call
 * resolves a root view right away, dismisses the current message, empties the queue and cancels
 * posted work. It then posts the creation of a new DropdownMessage that slides to just below the
 * status bar. register, onYAdjusted and unregister move a message from waiting to current to gone.
 */
package ui.dropdown

import android.app.Activity
import android.os.Handler
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.account.BaseActivity
import app.core.StatusBarHeight
import app.log.AppLogger

class AuctionDropdownManager private constructor() {
    companion object {
        private val INSTANCE = AuctionDropdownManager()
        fun getManager(): AuctionDropdownManager =
            INSTANCE
        /**
         * Shared by the companion functions and by the instance methods, which reach it through
         * the companion.
         */
        private val queue = DropdownQueue()
        fun nextId(): Long = queue.nextId()
        fun setCurrent(auctionDropdown: DropdownMessage) = queue.setCurrent(auctionDropdown)
        fun release(auctionDropdown: DropdownMessage) = queue.release(auctionDropdown)
        fun enqueue(auctionDropdown: DropdownMessage) = queue.enqueue(auctionDropdown)

        // A new message waits in the queue, becomes current once placed on screen and leaves the
        // queue when it is dismissed.
        fun register(auctionDropdown: DropdownMessage) = enqueue(auctionDropdown)
        /**
         * Removes the message from the waiting list and makes it current, replacing any earlier
         * current message without dismissing it.
         */
        fun onYAdjusted(auctionDropdown: DropdownMessage) = setCurrent(auctionDropdown)
        fun unregister(auctionDropdown: DropdownMessage) = release(auctionDropdown)

        /**
         * Applies only when useRoot is set and the activity is a BaseActivity: if the last
         * fragment is a DialogFragment, its dialog's decor view is preferred, so the dropdown can
         * sit over an open dialog. If that dialog or its window is absent, or in every other case,
         * the activity's root decor view is used. A null activity or any exception yields null,
         * and the exception is logged.
         */
        private fun resolveRootView(activity: Activity?, useRoot: Boolean): ViewGroup? {
            if (activity == null) return null
            return try {
                if (activity is BaseActivity) {
                    val topFragment =(activity.supportFragmentManager.fragments.lastOrNull() as? DialogFragment)
                    if (useRoot) {
                        topFragment?.dialog?.window?.decorView  as? ViewGroup  ?:  activity.window.decorView?.rootView  as? ViewGroup
                    } else {
                        activity.window.decorView?.rootView  as? ViewGroup
                    }

                } else {
                    activity.window.decorView?.rootView  as? ViewGroup
                }
            }catch (e:Exception){
                AppLogger.error("Error fetching root view!")
                null
            }

        }

        private fun showDropdown(
            activity: Activity,
            rootView: ViewGroup?,
            immediate: Boolean,
            d: PushMessageView
        ) {
            // Moves the message's y to the top inset of the activity window over 300 ms, so it
            // settles just below the status bar.
            val dropdown = DropdownMessage(activity, rootView)
            dropdown.show(immediate, d)
            dropdown.animate()
                .y(StatusBarHeight.getTopInset(activity.window).toFloat())
                .setDuration(300)
                .start()
        }
    }
    class DropdownQueue() {
        /**
         * Built with the no-argument Handler constructor, so it posts to the looper of the thread
         * that first initializes the companion.
         */
        private val handler = Handler()
        private var idCounter = 0L
        private var current: DropdownMessage? = null
        private val queued = ArrayList<DropdownMessage>()

        /**
         * Post-increment: the first id is 0, then 1, 2 and so on; clear does not reset it.
         */
        fun nextId(): Long =idCounter++

        fun clear() {
            // Dismisses the waiting messages from a copy of the list, so a dismiss that removes
            // its message from queued cannot break the loop; the current message is dropped here
            // without being dismissed.
            queued.toList().forEach { it.dismiss() }
            queued.clear()
            current = null
            // Passing null removes every posted runnable, including a delayed show that has not
            // run yet.
            handler.removeCallbacksAndMessages(null)
        }

        fun setCurrent(auctionDropdown: DropdownMessage) {
            queued.remove(auctionDropdown)
            current = auctionDropdown
        }
        fun release(auctionDropdown: DropdownMessage) {
            // Compared by identity, so current is cleared only when it is this exact object;
            // removing a message that is not queued does nothing.
            if (current === auctionDropdown) current = null
            queued.remove(auctionDropdown)
        }

        fun getCurrent(): DropdownMessage? = current

        /**
         * Checks the current message first, then the waiting ones in enqueue order, and returns
         * the first match or null.
         */
        fun findById(id: Int): DropdownMessage? {
            val currentDropdown = current
            if (currentDropdown != null && currentDropdown.matchesSingularId(id)) {
                return current
            }
            return queued.firstOrNull { it.matchesSingularId(id) }
        }

        fun postAfter(delay: Long, runnable: Runnable) {
            // A zero delay posts for a later turn of the looper instead of running inline; any
            // other value, negative included, goes to postDelayed.
            if (delay == 0L) {
                handler.post(runnable)
            } else {
                handler.postDelayed(runnable, delay)
            }
        }

        fun enqueue(auctionDropdown: DropdownMessage) {
            queued.add(auctionDropdown)
        }

    }

    private var skipCount = 0

    /**
     * Does nothing when neither the current message nor a queued one matches the id.
     */
    fun dismiss(id: Int) {
        queue.findById(id)?.dismiss()
    }

    fun hideById(id: Int) = dismiss(id)

    /**
     * The animate flag is passed as useRoot, so it decides whether an open dialog's window can
     * host the dropdown; the root view is resolved now, before the show is posted.
     */
    fun show(activity: Activity?, d: PushMessageView?,animate:Boolean = true) {
       val view =  resolveRootView(activity,animate)
        show(0,false,  activity,d,view)
    }


    private fun show(
        delay: Long,
        immediate: Boolean,
        activity: Activity?,
        d: PushMessageView?,
        rootView: ViewGroup?
    ) {
        // A null activity or view returns before anything is dismissed, so the current dropdown
        // stays up.
        activity ?: return
        d ?: return
        // The current message is dismissed here because clear only dismisses the waiting ones.
        queue.getCurrent()?.dismiss()
        queue.clear()
        // The activity and root view captured now are used when the runnable runs, after delay
        // milliseconds or on a later looper turn when the delay is 0.
        queue.postAfter(delay) {
            showDropdown(activity, rootView, immediate, d)
        }
    }

    private val pending = ArrayList<PushMessageView>()
    fun flushPending(activity: Activity) {
        // While skipCount is above zero, each call only decrements it and leaves pending untouched
        // for a later flush.
        if (skipCount > 0) {
            skipCount--
            return
        }
        // Each show clears the handler, so a later view cancels the post made for the one before
        // it: with pending views A and B, only B's dropdown is created, though both get loadImage.
        pending.forEach {
            it.loadImage(activity)
            show(activity, it)
        }
        pending.clear()
    }
}
