/*
 * Exposes whether the on-screen keyboard is showing, as Compose state. That state is recomputed
 * from the root window insets on every global layout pass of the current view. A DisposableEffect
 * registers the layout listener and removes it again when it leaves composition.
 */
package valdadex.components.compose

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

@Composable
fun isKeyboardVisible(): State<Boolean> {
  // The state starts as false, so callers read "hidden" until the first layout pass runs the
  // listener.
  val keyboardState = remember { mutableStateOf(false) }
  val view = LocalView.current
  val observer = view.viewTreeObserver
  // The effect is keyed on the observer. If the observer changes, the old listener is removed
  // through onDispose and a new one is added.
  DisposableEffect(observer) {
    val listener =
        ViewTreeObserver.OnGlobalLayoutListener { updateKeyboardState(keyboardState, view) }
    observer.addOnGlobalLayoutListener(listener)
    onDispose { observer.removeOnGlobalLayoutListener(listener) }
  }
  return keyboardState
}

// Treats the keyboard as visible while the root insets are not available.
private fun updateKeyboardState(keyboardState: MutableState<Boolean>, view: View) {
  val rootInsets = ViewCompat.getRootWindowInsets(view)
  keyboardState.value = rootInsets?.isVisible(WindowInsetsCompat.Type.ime()) ?: true
}
