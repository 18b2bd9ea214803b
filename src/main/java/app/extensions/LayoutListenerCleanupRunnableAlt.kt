package app.extensions

import android.view.View
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref

/**
 * Behaves the same as [LayoutListenerCleanupRunnable].
 */
internal class LayoutListenerCleanupRunnableAlt(
    private val view: View,
    private val listenerRef: Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener?>,
) : Runnable {

    /**
     * Unregisters itself from [attachView] when the view detaches, removes the listener held in
     * [listenerRef] from the [ViewTreeObserver] of [observerView] and clears [listenerRef].
     */
    private class DetachListenerAlt(
        private val attachView: View,
        private val observerView: View,
        private val listenerRef: Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener?>,
    ) : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(v: View) {
            // No action needed; used only for detach detection
        }

        override fun onViewDetachedFromWindow(v: View) {
            // It removes itself so it runs once per registration.
            attachView.removeOnAttachStateChangeListener(this)
            observerView.viewTreeObserver.removeOnGlobalLayoutListener(listenerRef.element)
            // Clearing the shared ref tells its holder that the listener is gone.
            listenerRef.element = null
        }
    }

    override fun run() {
        // A view that is already detached never fires a detach event, so removal happens now.
        if (!view.isAttachedToWindow) {
            // View already detached - remove the listener right away.
            view.viewTreeObserver.removeOnGlobalLayoutListener(listenerRef.element)
            listenerRef.element = null
        } else {
            // View is still attached - remove the listener once it detaches.
            view.addOnAttachStateChangeListener(
                DetachListenerAlt(
                    attachView = view,
                    observerView = view,
                    listenerRef = listenerRef,
                ),
            )
        }
    }
}
