/*
 * Coordinates dropdown overlay messages for one activity at a time. Show requests are posted
 * through the shared queue's handler. When a request runs, it either restarts the dismiss timer of
 * a message already showing the same attachment or builds and attaches a new DropdownMessage. The
 * queue keeps messages in two lists, pending until their first layout and active once pushed, and
 * stacks the active ones downward from a top offset. Switching to a different activity clears both
 * lists, and attachments held by addInfo are shown later by restorePending.
 */
package app.dropdown

import android.app.Activity
import android.os.Handler
import android.view.ViewGroup
import util.DensityUtils
import app.log.recordTagged
import java.lang.ref.WeakReference

class DropdownCenter private constructor() {

    companion object Statics {
        /**
         * Single instance returned by getInstance; the private constructor prevents any other
         * instance from being made.
         */
        private val INSTANCE: DropdownCenter = DropdownCenter()
        /**
         * One queue for the process, shared with every DropdownMessage through getQueue; its
         * Handler binds to the looper of the thread that first initializes this companion.
         */
        private val queue: DropdownQueue = DropdownQueue()

        @Synchronized
        fun getQueue(): DropdownQueue {
            return queue
        }

        @Synchronized
        fun getInstance(): DropdownCenter {
            return INSTANCE
        }

        private fun showOrReuse(info: OverlayAttachment, activity: Activity, parent: ViewGroup?, animated: Boolean) {
            // Reuse is looked up only for attachments that report isAttached; any other attachment
            // always gets a new message, even if one with the same class and offset is on screen.
            val exist = if (info.isAttached) queue.findByInfo(info) else null
            if (exist != null) {
                // Restarts the existing message's timer with its stored delay instead of stacking
                // a duplicate.
                exist.scheduleDismiss()
            } else {
                // The animated flag reaches attach as its persistent argument, so true means no
                // dismiss timer is posted there.
                DropdownMessage(activity, parent).attach(animated, info)
            }
        }

        private fun rootViewOf(activity: Activity?): ViewGroup? {
            var group: ViewGroup? = null
            try {
                // Any failure along this chain is logged and yields null, and a message given a
                // null parent is never added to a view.
                val rootView = activity?.window?.decorView?.rootView
                if (rootView is ViewGroup) {
                    group = rootView
                }
            } catch (e: Exception) {
                recordTagged("DropdownCenter", "Error fetching root view!", e)
            }
            return group
        }
    }

    /**
     * Attachments held by addInfo until restorePending shows and clears them; nulls are dropped.
     */
    private val pendingInfos = ArrayList<OverlayAttachment>()
    /**
     * While positive, each restorePending call consumes one count and returns without showing or
     * clearing the held attachments.
     */
    private var pendingSkips = 0
    /**
     * Held weakly so the activity can still be collected, after which getActivity returns null.
     */
    private var activityRef: WeakReference<Activity>? = null


    fun addInfo(info: OverlayAttachment?) {
        if (info != null) {
           this.pendingInfos.add(info)
        }
    }

    /**
     * Matches the attachment offset stored by attach, checking active messages before pending
     * ones; only the first match gets the animated dismiss, and no match does nothing.
     */
    fun dismissById(ofType: Int) {
        queue.findById(ofType)?.autoDismiss()
    }

    fun hasMessage(ofType: Int): Boolean {
        return queue.findById(ofType) != null
    }

    fun getActivity(): Activity? {
        return this.activityRef?.get()
    }

    fun setActivity(nextAct: Activity?) {
        val current = getActivity()
        // Any change away from a live activity, including to null, drops every message at once
        // without animation; setting the same instance keeps them.
        if (current != null && current !== nextAct) {
            queue.clearAll()
        }
        this.activityRef = if (nextAct != null) WeakReference(nextAct) else null
    }

    fun show(activity: Activity?, info: OverlayAttachment?) {
        showDelayed(0, false, activity, info)
    }

    fun showIn(activity: Activity?, info: OverlayAttachment?, parent: ViewGroup?) {
        showDelayed(0, false, activity, info, parent)
    }

    fun showAnimated(animated: Boolean, activity: Activity?, info: OverlayAttachment?) {
        showDelayed(0, animated, activity, info)
    }

    /**
     * The default parent is resolved at call time, not when the delayed task runs; a null activity
     * or info posts nothing.
     */
    fun showDelayed(millis: Long, animated: Boolean, activity: Activity?, info: OverlayAttachment?, parent: ViewGroup? = rootViewOf(activity)) {
        if (activity == null) return
        if (info == null) return
        queue.postDelayed(millis) { showOrReuse(info, activity, parent, animated) }
    }

    fun restorePending(activity: Activity?) {
        if (this.pendingSkips > 0) {
            this.pendingSkips -= 1
            return
        }
        // Each held attachment is posted with no delay and no animation, then the list is emptied
        // so each is shown once.
        for (info in this.pendingInfos) {
            show(activity, info)
        }
        this.pendingInfos.clear()
    }


    class DropdownQueue {
        private val spacing: Int
        private val topOffset: Int
        private val handler = Handler()
        private val pending = ArrayList<DropdownMessage>()
        private val active = ArrayList<DropdownMessage>()
        private var nextId: Long = 0L;

        /**
         * Spacing is 8dp and the top offset 28dp, converted to pixels once when the queue is
         * created.
         */
        init {
            val density = DensityUtils.converter
            spacing = density.dpToPx(8f)
            topOffset = density.dpToPx(28f)
        }

        // Stacks the active messages downwards, starting at the top offset
        private fun relayout(){
            // Each message goes below the previous one; e.g. with a 56px offset, 16px spacing and
            // heights 100 and 80, the targets are 56 and 56+16+100=172.
            var offset = this.topOffset
            for (message: DropdownMessage in active) {
                message.setPosition(offset)
                offset = offset + spacing + message.height
            }
        }
        fun push(message: DropdownMessage?) {
            if (message == null) return;
            pending.remove(message)
            // Index 0 puts the newest message at the top, and relayout moves the older ones down.
            active.add(0, message);
            relayout();
        }

        fun clearAll() {
            for (msg in active) {
                msg.dismissNow()
            }
            for (msg in pending) {
                msg.dismissNow()
            }
            // dismissNow leaves the lists alone, so they are emptied here after both loops.
            active.clear()
            pending.clear()
        }

        fun remove2(message: DropdownMessage?) {
            // Removing from both lists covers a message dismissed before its first layout; the
            // rest close the gap on relayout.
            active.remove(message)
            pending.remove(message);
            relayout()
        }

        fun findById(ofType: Int): DropdownMessage? {
            for (active in active) {
                if (active.matchesId(ofType)) {
                    return active
                }
            }
            for (pending in pending) {
                if (pending.matchesId(ofType)) {
                    return pending
                }
            }
            return null
        }

        fun findByInfo(info: OverlayAttachment?): DropdownMessage? {
            for (active in active) {
                if (active.matchesInfo(info)) {
                    return active
                }
            }
            for (pending in pending) {
                if (pending.matchesInfo(info)){
                    return pending
                }
            }
            return null
        }

        fun postDelayed(delay: Long, task: Runnable) {
            // Zero still posts to the handler rather than running inline, so the task runs after
            // the current one.
            if (delay == 0L) {
                handler.post(task)
            } else {
                handler.postDelayed(task, delay);
            }
        }

        fun enqueue(message: DropdownMessage?) {
            if (message != null) {
                pending.add(message)
            }
        }

        fun generateId(): Long {
            // Returns the current value, then increments, so ids start at 0 and rise by one per
            // message.
            return nextId++
        }
    }
}
