/*
 * Search field built from an inflated binding holding an edit text and a clear icon. Text edits
 * are compared with currentTerm, so each real change goes once to the linked autocomplete list and
 * the search-term listener and updates the clear icon. Submitting through the search action or a
 * submit key reports the text, dismisses the list and hides the keyboard. Gaining focus shows the
 * linked list and notifies the focus listener; tapping the icon empties the text and then reports
 * the clear.
 */
package com.valdadex.valdadex.components

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.valdadex.valdadex.components.autocomplete.AutoCompleteList
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ImageEditBinding
import app.core.KeyboardUtils
import app.extensions.addAfterTextChangedListener
import app.extensions.isSubmitKey
import app.resources2.ResourceIds2

class ValdadexSearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr),
    View.OnClickListener,
    View.OnFocusChangeListener {
    private val binding = ImageEditBinding.inflateInto(LayoutInflater.from(context), this)

    private var currentTerm: String = ""
    private var searchTermListener: SearchTermListener? = null
    private var focusChangeListener: FocusChangeListener? = null

    /**
     * Returns true for every action, so the editor's default handling of any action, not only
     * search, is consumed.
     */
    private val editorActionListener =
        TextView.OnEditorActionListener { textView: TextView?, actionId: Int, keyEvent: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || isSubmitKey(keyEvent)) {
                searchTermListener?.onSearchSubmitted(binding.editText.text.toString())
                linkedList?.dismiss()
                KeyboardUtils.hideKeyboard(binding.editText)
            }
            true
        }

    val searchTerm: String
        get() = binding.editText.text?.toString() ?: ""

    interface FocusChangeListener {
        fun onFocusGained(bar: ValdadexSearchBar)

        fun onFocusLost(bar: ValdadexSearchBar)
    }

    interface SearchTermListener {
        fun onClearClicked()

        fun onSearchSubmitted(searchTerm: String)

        fun onSearchTextChanged(searchTerm: String)
    }

    /** The confirm, clear and change callbacks of screens that drive a search from the bar. */
    interface ValdadexSearchTermListener {
        fun onSearchConfirmed(searchTerm: String)

        fun onSearchCleared()

        fun onSearchChanged(searchTerm: String)
    }

    /** The autocomplete list that follows this bar's text while it has focus. */
    private var linkedList: AutoCompleteList? = null

    init {
        binding.editText.addAfterTextChangedListener { handleTextChange() }
        binding.editText.setOnEditorActionListener(editorActionListener)
        binding.editText.onFocusChangeListener = this
        binding.imageView.setOnClickListener(this)
    }

    private fun handleTextChange() {
        val newText = binding.editText.text.toString()

        // Skips repeat notifications when the watcher fires but the text is unchanged, for example
        // when the same term is set again.
        if (currentTerm != newText) {
            currentTerm = newText
            linkedList?.setSearchTerm(currentTerm)
            searchTermListener?.onSearchTextChanged(currentTerm)
            updateClearIconVisibility()
        }
    }

    private fun updateClearIconVisibility() {
        binding.imageView.visibility =
            if (binding.editText.text?.isEmpty() == true) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    fun setHintText(hintDynamicTextValue: String) {
        // The hint is the searchHintFormat string with the value substituted as its format
        // argument.
        binding.editText.hint = getResources().getString(ResourceIds2.searchHintFormat, hintDynamicTextValue)
    }

    fun setSearchHintWithoutPrefix(hintPrefix: String) {
        binding.editText.hint = hintPrefix
    }

    fun setSearchTerm(term: String?) {
        // This goes through the text watcher, so a new term reaches the list and listener as a
        // text change, not as a submit.
        binding.editText.setText(term)
    }

    fun setFocusChangeListener(focusChangeListener: FocusChangeListener?) {
        this.focusChangeListener = focusChangeListener
    }

    fun setSearchTermListener(searchTermListener: SearchTermListener?) {
        this.searchTermListener = searchTermListener
    }

    fun setSearchTermListener(listener: ValdadexSearchTermListener?) {
        // Adapts the other listener type; both overloads replace the single stored listener, and
        // null clears it.
        searchTermListener = listener?.let {
            object : SearchTermListener {
                override fun onClearClicked() = it.onSearchCleared()

                override fun onSearchSubmitted(searchTerm: String) = it.onSearchConfirmed(searchTerm)

                override fun onSearchTextChanged(searchTerm: String) = it.onSearchChanged(searchTerm)
            }
        }
    }

    fun linkToList(list: AutoCompleteList?) {
        linkedList = list
    }

    fun setSearchBackground(@DrawableRes background: Int) {
        binding.editText.setBackgroundResource(background)
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            linkedList?.show()
            focusChangeListener?.onFocusGained(this)
        } else {
            // Losing focus does not dismiss the linked list.
            focusChangeListener?.onFocusLost(this)
        }
    }

    override fun onClick(view: View) {
        if (view === binding.imageView) {
            // Clearing first fires onSearchTextChanged with an empty term through the watcher,
            // then onClearClicked.
            binding.editText.setText("")
            searchTermListener?.onClearClicked()
        } else {
            focusChangeListener?.onFocusGained(this)
        }
    }
}
