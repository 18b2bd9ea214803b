package ui

import android.app.Activity
import app.core.ListenerRegistry
import app.core.StateListener
import com.valdadex.valdadex.util.KeyboardToggleListener
import javax.inject.Inject
import com.valdadex.valdadex.util.KeyboardWatcher as SoftKeyboard

/**
 * Tells a listener when the soft keyboard opens or closes and how high it is, as the app's
 * keyboard watcher measures it on the activity's content view.
 */
class KeyboardWatcher @Inject constructor(private val watcher: SoftKeyboard) : ListenerRegistry {

    private val registered = HashMap<StateListener, KeyboardToggleListener>()

    override fun register(activity: Activity, listener: StateListener) {
        unregister(listener)
        val toggle = object : KeyboardToggleListener {
            override fun onKeyboardToggled(isShown: Boolean, keyboardHeight: Int) =
                listener.onStateChanged(isShown, keyboardHeight)
        }
        registered[listener] = toggle
        watcher.addKeyboardToggleListener(activity, toggle)
    }

    override fun unregister(listener: StateListener) {
        registered.remove(listener)?.let(watcher::removeKeyboardToggleListener)
    }
}
