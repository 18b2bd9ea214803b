package app.extensions

import android.view.View
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref

/**
 * Removes the [ViewTreeObserver.OnGlobalLayoutListener] held in [listenerRef] from the
 * [ViewTreeObserver] of [view] once [view] is detached from its window, and clears [listenerRef].
 */
internal class LayoutListenerCleanupRunnable(
    private val view: View,
    private val listenerRef: Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener?>,
) : Runnable {

    /**
     * Unregisters itself from [attachView] when the view detaches, removes the listener held in
     * [listenerRef] from the [ViewTreeObserver] of [observerView] and clears [listenerRef].
     */
    private class DetachListener(
        private val attachView: View,
        private val observerView: View,
        private val listenerRef: Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener?>,
    ) : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(v: View) {
            // No action needed; used only for detach detection
        }

        override fun onViewDetachedFromWindow(v: View) {
            // It removes itself first, so it runs once per registration.
            attachView.removeOnAttachStateChangeListener(this)
            // The shared ref lets whoever created it see that the listener is gone. Clearing it
            // drops the reference.
            observerView.viewTreeObserver.removeOnGlobalLayoutListener(listenerRef.element)
            listenerRef.element = null
        }
    }

    override fun run() {
        // A detached view never fires a detach event, so waiting for one would keep the listener
        // forever.
        if (!view.isAttachedToWindow) {
            // View already detached - remove the listener right away.
            view.viewTreeObserver.removeOnGlobalLayoutListener(listenerRef.element)
            listenerRef.element = null
        } else {
            // View is still attached - remove the listener once it detaches.
            view.addOnAttachStateChangeListener(
                DetachListener(
                    attachView = view,
                    observerView = view,
                    listenerRef = listenerRef,
                ),
            )
        }
    }
}
