/*
 * Shared focus and keyboard-action handling for the price inputs. Leaving a field, or pressing
 * Done or Next, detaches its listeners, runs the subclass exit hook and then re-attaches the
 * listeners through the subclass. The shown subclasses delay that re-attachment.
 */
package com.valdadex.valdadex.syi.pricing

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

abstract class PriceUiHandler {

    protected val DELAY_ADD_INPUT_LISTENER = 300L

    private var hasFocus: Boolean = false

    /**
     * When a field gains focus, the cursor is moved to the end of its text after 10 ms.
     */
    val onFocusChangeListener = View.OnFocusChangeListener { view, newFocus ->
        hasFocus = newFocus

        if(!newFocus) {
            clearInputListeners()
            handleExitField()
            setInputListeners()
        } else {
            if(view is EditText) {
                view.postDelayed({
                    view.setSelection(view.text.length)
                }, 10L)
            }
        }
    }

    val onEditorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
            clearInputListeners()
            handleExitField()
            setInputListeners()
        }

        // Returning false leaves the action unconsumed, so the default Done or Next handling still
        // runs.
        false
    }

    abstract fun setInputListeners()
    abstract fun clearInputListeners()

    abstract fun handleExitField()
}
