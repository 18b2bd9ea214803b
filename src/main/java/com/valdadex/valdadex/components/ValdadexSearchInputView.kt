/*
 * Search input that swaps its trailing icon between a search glyph when empty and a clear control
 * when not, and forwards each text and focus change to caller-set lambdas. The text watcher drives
 * both: it updates the icon, then calls the text action with the new text.
 */
package com.valdadex.valdadex.components

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valdadex.valdadex.databinding.ViewValdadexSearchInputBinding
import app.extensions.setDebouncedClickAction
import app.extensions.toColorInt
import app.resources2.DrawableRefs
import app.resources2.ResourceIdsMain

class ValdadexSearchInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: ViewValdadexSearchInputBinding
    /**
     * Tracks the icon's mode so the clear drawable and click action are set once per empty-to-text
     * transition, not on every keystroke.
     */
    private var iconShowsClear = false
    /**
     * No-op until set; the focus action below follows the same rule.
     */
    private var textChangeAction: (String) -> Unit = {}
    private var focusChangeAction: (Boolean) -> Unit = {}

    init {
        val inflatedBinding = ViewValdadexSearchInputBinding.inflate(LayoutInflater.from(context), this)
        val editText = inflatedBinding.searchViewText
        editText.setBackgroundColor(toColorInt(ResourceIdsMain.searchInputBackground, context))
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        editText.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    setClearIconState(s == null || s.isEmpty())
                    textChangeAction(s.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) = Unit
            },
        )
        editText.setOnFocusChangeListener { _, hasFocus -> focusChangeAction(hasFocus) }
        // Assigned last; the watcher and focus listener read it only when events arrive after
        // construction.
        binding = inflatedBinding
    }

    private fun setClearIconState(isEmpty: Boolean) {
        if (isEmpty) {
            iconShowsClear = false
            binding.searchViewIcon.setImageResource(DrawableRefs.searchIcon)
            // In search mode the icon has no click action.
            binding.searchViewIcon.setOnClickListener(null)
            return
        }
        if (!iconShowsClear) {
            iconShowsClear = true
            binding.searchViewIcon.setImageResource(DrawableRefs.clearIcon)
            binding.searchViewIcon.setDebouncedClickAction {
                // Emptying the text fires the watcher, which restores the search icon and passes
                // an empty string to the text action.
                binding.searchViewText.setText("")
            }
        }
    }

    fun setFocusChangeAction(action: (Boolean) -> Unit) {
        focusChangeAction = action
    }

    fun setHint(value: String?) {
        binding.searchViewText.hint = value
    }

    fun setTextChangeAction(action: (String) -> Unit) {
        textChangeAction = action
    }
}
