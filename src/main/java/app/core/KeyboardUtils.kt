/*
 * Wraps InputMethodManager calls that hide and show the soft keyboard for a view. Every method
 * does nothing for a null view.
 */
package app.core

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtils {

    /** Clears focus from an edit text and hides the keyboard */
    fun hideKeyboard(view: View?) {
        if (view == null) return
        // Clearing focus first keeps the text field from staying focused after the keyboard hides.
        if (view is EditText) {
            view.clearFocus()
        }
        // Hiding is keyed on the view's window token rather than on the view itself.
        getInputMethodManager(view.context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun toggleKeyboard(view: View?) {
        if (view == null) return
        getInputMethodManager(view.context).apply {
            toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun showKeyboard(view: View?) {
        if (view == null) return
        getInputMethodManager(view.context).apply {
            val flag = InputMethodManager.HIDE_IMPLICIT_ONLY

            // If the keyboard is hidden, toggleSoftInput shows it with SHOW_FORCED. If it is
            // already shown, HIDE_IMPLICIT_ONLY lets the toggle hide it only when it was shown
            // implicitly.
            toggleSoftInput(InputMethodManager.SHOW_FORCED, flag)
            showSoftInput(view, InputMethodManager.SHOW_FORCED)
        }
    }

    /** Shows the keyboard for the view even when the user has not asked for it. */
    fun showKeyboardForced(view: View?) {
        if (view == null) return
        getInputMethodManager(view.context).showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }

    private fun getInputMethodManager(context: Context): InputMethodManager {
        return context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }
}
