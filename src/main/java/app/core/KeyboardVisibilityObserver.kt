/*
 * Watches global layout changes on the activity's content view and works out keyboard height as
 * the root height minus the visible window frame. More than 200dp of difference counts as open.
 * Each listener gets its own watcher. The gap measured while the keyboard is closed becomes a
 * baseline that is subtracted from the open height. The first watcher created while the height is
 * still unknown also stores that baseline here, so later watchers start from it.
 */
package app.core

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

public class KeyboardVisibilityObserver : ListenerRegistry {

    private val listeners: MutableMap<StateListener, GlobalLayoutWatcher> = LinkedHashMap()
    /**
     * -1 means no closed-state height has been measured yet.
     */
    private var keyboardHeight: Int = -1

    override fun register(activity: Activity, listener: StateListener) {
        // If the content view has no child, nothing is registered.
        val root = activity.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) ?: return

        val globalLayoutWatcher = GlobalLayoutWatcher(root, keyboardHeight, listener)
        if (keyboardHeight < 0) {
            globalLayoutWatcher.setCallback { height -> keyboardHeight = height }
        }

        // Registering the same listener again detaches its previous watcher, so each listener
        // keeps only one watcher.
        listeners.put(listener, globalLayoutWatcher)?.detach()
    }

    override fun unregister(listener: StateListener) {
        listeners[listener]
            ?.let { glayoutListener ->
                glayoutListener.detach()
                listeners.remove(listener)
            }
            ?: return
    }

    private class GlobalLayoutWatcher(
        private val rootView: View,
        private var lastHeight: Int,
        private val listener: StateListener
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        private val rect: Rect = Rect()
        private val density = rootView.resources.displayMetrics.density
        private var lastState: Boolean? = null

        private var callback: (Int) -> Unit = {}

        init {
            rootView.viewTreeObserver?.addOnGlobalLayoutListener(this)
        }

        fun setCallback(callback: (Int) -> Unit) {
            this.callback = callback
        }

        fun detach() {
            rootView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        }

        override fun onGlobalLayout() {
            rootView.getWindowVisibleDisplayFrame(rect)
            // For example, a root height of 2400px and a visible frame of 1500px give a 900px gap.
            // At density 3 that is 300dp, which counts as open.
            val contentHeight = rect.bottom - rect.top
            val screenHeight: Int = rootView.rootView.height
            val keyboardHeight: Int = screenHeight - contentHeight
            val dpHeight = (keyboardHeight / density)
            // The keyboard counts as open when more than 200dp of the screen is covered
            val keyboardOpen = dpHeight > 200f

            // The closed-state gap is kept as the baseline and reported through the callback.
            if (!keyboardOpen && lastHeight != keyboardHeight) {
                lastHeight = keyboardHeight
                callback(keyboardHeight)
            }
            // The first layout always notifies because lastState starts as null. With a baseline
            // of 100px and a gap of 900px, the listener receives 800.
            if (lastState != keyboardOpen) {
                listener.onStateChanged(
                    keyboardOpen,
                    if (keyboardOpen) keyboardHeight - lastHeight else 0
                )
                lastState = keyboardOpen
            }
        }
    }

    public companion object
}
