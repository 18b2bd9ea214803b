/*
 * A toolbar with a search field, a bookmark button, a cart button with a count badge and, behind
 * the ImageSearch feature toggle, an image-search button. Each text edit goes through
 * SearchTextChangeHandler into searchQueryLiveData and the search-term listeners. A keyboard
 * submit goes to both the QueryListener set and the SearchTermListener set. Focus, bookmark state
 * and bookmark visibility are also published as LiveData. The field's end padding is shared state:
 * updateSearchPadding widens it to leave room for the image-search button, hideImageSearch shrinks
 * it back to defaultPadding, and userPage blocks the widening. Bookmark and cart visibility feed
 * updateInsets, which sets the search container's side margins.
 */
package com.valdadex.valdadex.components.toolbar

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import push.FeatureToggleService
import push.FeatureToggleService.FeatureToggle
import com.valdadex.valdadex.databinding.SearchToolbarBinding
import app.extensions.addAfterTextChangedListener
import app.extensions.dpToPx
import app.extensions.isSubmitKey
import app.extensions.setDebouncedClickAction
import app.extensions.setViewMargins
import app.extensions.toColorInt
import guard.ActionGuard
import app.core.KeyboardUtils
import app.toolbar.QueryListener
import app.toolbar.ToolbarCallbacks
import app.mainthread.MainThread
import app.resources2.DimenIds
import app.resources2.DrawableRefs
import app.resources2.ResourceIdsMain
import javax.inject.Inject

class SearchToolbar2(
    context: Context,
    attrs: AttributeSet?
) : InjectableToolbar(context, attrs) {
    /**
     * Both listener collections are Sets, so adding the same listener twice registers it only
     * once.
     */
    private val searchListeners = mutableSetOf<QueryListener>()
    /**
     * Values arrive through postValue, which delivers later on the main thread; if several posts
     * come before delivery, only the last one is kept.
     */
    private val searchQueryData = MutableLiveData<String>()
    private val focusChangeData = MutableLiveData<Boolean>()
    private val bookmarkedData = MutableLiveData<Boolean>()
    private val bookmarkVisibleData = MutableLiveData<Boolean>()
    private val defaultPadding = context.resources.getDimensionPixelSize(DimenIds.toolbarSpacing)
    private val binding = SearchToolbarBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Measured width of the image-search button, 0 until its first layout; it is added to
     * defaultPadding to give the field's end padding.
     */
    private var imageSearchWidth = 0
    /**
     * While true, updateSearchPadding returns at once, so the image-search button stays hidden
     * after setUserPage(true).
     */
    private var userPage = false
    var toolbarActionListener: ToolbarCallbacks? = null
    val bookmarkIcon: View = binding.bookmarkAction
    /**
     * Read inside init, so it must already be injected when this constructor body runs; otherwise
     * the lateinit access throws.
     */
    @Inject lateinit var configuration: FeatureToggleService
    private var bookmarkVisible = false
    private var hasCartItems = false
    private val searchTermListeners = mutableSetOf<SearchToolbar.SearchTermListener>()
    private var actionListener: SearchToolbar.ToolbarActionListener? = null

    init {
        binding.toolbarSearch.setBackgroundColor(ResourceIdsMain.searchFieldBackground.toColorInt(context))
        binding.toolbarSearch.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        binding.toolbarSearch.addAfterTextChangedListener(SearchTextChangeHandler(binding, this, context))
        // Every editor action is consumed by returning true, but only the search action or a
        // submit key runs the search.
        binding.toolbarSearch.setOnEditorActionListener { _, id, event ->
            if (id == EditorInfo.IME_ACTION_SEARCH || event.isSubmitKey) {
                val term = binding.toolbarSearch.text.toString()
                // QueryListeners receive every submitted term, empty ones included.
                searchListeners.forEach {
                    it.onQueryChanged(term)
                }
                // An empty term reaches only listeners that accept empty terms.
                searchTermListeners.toList().forEach {
                    if (term.isNotEmpty() || it.canSearchEmptyTerm()) it.onSearchTermConfirmed(term)
                }
                KeyboardUtils.hideKeyboard(binding.toolbarSearch)
            }
            true
        }
        binding.toolbarSearch.setOnFocusChangeListener { _, hasFocus ->
            focusChangeData.postValue(hasFocus)
            val text = binding.toolbarSearch.text
            // Re-set the current text and move the cursor to its end
            binding.toolbarSearch.setText(text)
            binding.toolbarSearch.setSelection(binding.toolbarSearch.text.length)
            // With image search on, gaining focus hides the button and drops the end padding to
            // defaultPadding. Losing focus shows the button again with end padding
            // imageSearchWidth + defaultPadding, unless userPage is set.
            if (configuration.isEnabled(FeatureToggle.ImageSearch)) {
                if (hasFocus) {
                    hideImageSearch()
                    KeyboardUtils.showKeyboard(binding.toolbarSearch)
                } else {
                    updateSearchPadding()
                }
            } else if (hasFocus) {
                KeyboardUtils.showKeyboard(binding.toolbarSearch)
            }
        }
        binding.bookmarkAction.setOnClickListener {
            // ActionGuard is a shared lock. A tap is ignored while the lock is held, and this tap
            // releases it 500 ms later, so quick repeat taps run the actions once.
            if (!ActionGuard.isLocked()) {
                ActionGuard.lock()
                KeyboardUtils.hideKeyboard(it)
                toolbarActionListener?.onShow()
                actionListener?.onToolbarRightClick()
                MainThread.postDelayed(500L) {
                    ActionGuard.unlock()
                }
            }
        }
        if (configuration.isEnabled(FeatureToggle.ImageSearch)) {
            val searchButton = binding.imageSearchButton
            // Runs before the width is known: it shows the button and sets the end padding to 0 +
            // defaultPadding until layout supplies the real width.
            updateSearchPadding()
            searchButton.setDebouncedClickAction {
                toolbarActionListener?.onHide()
                actionListener?.onImageSearchClick()
            }
            // If the button already has a valid layout, its width is used now; otherwise the
            // listener waits for the first layout pass.
            if (searchButton.isLaidOut && !searchButton.isLayoutRequested) {
                imageSearchWidth = searchButton.width
                updateSearchPadding()
            } else {
                searchButton.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        l: Int,
                        t: Int,
                        r: Int,
                        b: Int,
                        ol: Int,
                        ot: Int,
                        or: Int,
                        ob: Int
                    ) {
                        // The listener removes itself first, so the width comes from the first
                        // layout only and later size changes do not update the padding. For
                        // example, a 48 px button with a 16 px defaultPadding gives 64 px of end
                        // padding.
                        view.removeOnLayoutChangeListener(this)
                        imageSearchWidth = view.width
                        updateSearchPadding()
                    }
                })
            }
        } else {
            // With the toggle off, the button is hidden and the field's end padding is set to
            // defaultPadding.
            hideImageSearch()
        }
    }

    val searchQueryLiveData: LiveData<String>
        get() = searchQueryData

    val focusChangeLiveData: LiveData<Boolean>
        get() = focusChangeData

    val bookmarkedLiveData: LiveData<Boolean>
        get() = bookmarkedData

    val bookmarkVisibleLiveData: LiveData<Boolean>
        get() = bookmarkVisibleData

    val searchQuery: String
        get() = binding.toolbarSearch.text.toString()

    fun setOnSearchClickListener(clickListener: View.OnClickListener?) {
        binding.toolbarSearch.setOnClickListener(clickListener)
    }

    fun setSearchHint(hint: String?) {
        binding.toolbarSearch.hint = hint
    }

    var searchHint: String?
        get() = binding.toolbarSearch.hint?.toString()
        /**
         * JvmName keeps this setter from clashing on the JVM with the setSearchHint(String?)
         * function above.
         */
        @JvmName("assignSearchHint") set(value) = setSearchHint(value)

    fun addSearchTermListener(listener: SearchToolbar.SearchTermListener) {
        searchTermListeners.add(listener)
    }

    fun removeSearchTermListener(listener: SearchToolbar.SearchTermListener) {
        searchTermListeners.remove(listener)
    }

    /** Receives the back, bookmark and image-search clicks. */
    fun setToolbarActionListener(listener: SearchToolbar.ToolbarActionListener?) {
        actionListener = listener
    }

    /** Shows or hides the back arrow; a tap on it goes to the action listener's onToolbarLeftClick. */
    fun setBackVisible(visible: Boolean) {
        setNavigationAction(visible, if (visible) View.OnClickListener { actionListener?.onToolbarLeftClick() } else null)
    }

    fun setClearVisible(visible: Boolean) {
        // With image search on, SearchTextChangeHandler also sets this icon's visibility on each
        // edit, so whichever call runs later wins.
        binding.toolbarSearchIcon.visibility = if (visible) VISIBLE else GONE
    }

    fun requestSearchInputFocus() = focusSearch()

    fun clearSearchInputFocus() = clearSearchFocus()

    /**
     * This runs SearchTextChangeHandler just as typing does, so the LiveData and the search-term
     * listeners see the new text; a null query leaves the field empty.
     */
    fun setSearchQuery(query: String?) {
        binding.toolbarSearch.setText(query)
    }

    fun setUserPage(value: Boolean) {
        // Setting it back to false does not show the button by itself; the button returns on the
        // next updateSearchPadding call, such as when the field loses focus.
        userPage = value
        if (value) {
            hideImageSearch()
        }
    }

    fun addSearchListener(listener: QueryListener) {
        searchListeners.add(listener)
    }

    fun clearSearchFocus() {
        binding.toolbarSearch.clearFocus()
    }

    fun hideImageSearch() {
        binding.imageSearchButton.visibility = GONE
        // Only the end padding changes; the other three sides keep their current values.
        binding.toolbarSearch.setPadding(binding.toolbarSearch.paddingLeft, binding.toolbarSearch.paddingTop, defaultPadding, binding.toolbarSearch.paddingBottom)
    }

    fun isUserPage() = userPage

    fun removeSearchListener(listener: QueryListener) {
        searchListeners.remove(listener)
    }

    fun focusSearch() {
        binding.toolbarSearch.requestFocus()
    }

    /**
     * Hiding removes the navigation icon and its click listener together.
     */
    fun setNavigationAction(visible: Boolean = true, clickListener: View.OnClickListener? = null) {
        if (visible) {
            setNavigationIcon(DrawableRefs.navigationBack)
            setNavigationOnClickListener(clickListener)
        } else {
            setNavigationIcon(null)
            setNavigationOnClickListener(null)
        }
    }

    fun setBookmarked(checked: Boolean) {
        bookmarkedData.postValue(checked)
        binding.bookmarkAction.setImageResource(if (checked) DrawableRefs.bookmarkChecked else DrawableRefs.bookmarkUnchecked)
    }

    fun setBookmarkVisible(visible: Boolean) {
        bookmarkVisibleData.postValue(visible)
        bookmarkVisible = visible
        binding.bookmarkAction.visibility = if (visible) VISIBLE else GONE
        // The bookmark button takes the end slot, so the end inset becomes 0 while it shows and
        // defaultPadding otherwise. updateInsets must run after this, since it reads both
        // contentInsetEnd and bookmarkVisible.
        setContentInsetsRelative(contentInsetStart, if (visible) 0 else defaultPadding)
        updateInsets()
    }

    fun setCartItemCount(cartItemsSize: Int, openShoppingCart: () -> Unit) {
        // Any count of 0 or less hides the cart and its badge; a count of 3 shows the cart with
        // badge "3".
        hasCartItems = cartItemsSize > 0
        binding.cart.root.visibility = if (hasCartItems) VISIBLE else GONE
        // Each call replaces the click action, so the cart opens with the openShoppingCart passed
        // most recently.
        binding.cart.root.setDebouncedClickAction {
            openShoppingCart()
        }
        binding.cart.badge.text = if (hasCartItems) cartItemsSize.toString() else ""
        binding.cart.badge.visibility = if (hasCartItems) VISIBLE else GONE
        updateInsets()
    }

    private fun updateSearchPadding() {
        if (userPage) {
            return
        }
        binding.imageSearchButton.visibility = VISIBLE
        binding.toolbarSearch.setPadding(binding.toolbarSearch.paddingLeft, binding.toolbarSearch.paddingTop, imageSearchWidth + defaultPadding, binding.toolbarSearch.paddingBottom)
    }

    // The end margin is only applied when there is no end content inset
    private fun updateInsets() {
        // Example: with the bookmark shown, contentInsetEnd is 0 and both margins are 8 dp. With
        // the bookmark hidden, a nonzero inset and cart items present, left is 8 dp and right is
        // 0. With neither shown and a nonzero inset, both are 0.
        val margin = if (contentInsetEnd == 0 || bookmarkVisible || hasCartItems) {
            8.dpToPx()
        } else {
            0
        }
        binding.searchContainer.setViewMargins(
            left = margin,
            right = if (contentInsetEnd == 0) margin else 0
        )
    }

    /*
     * Listeners
     * --------------------------------------------------------------------------------------------
     */

    private class SearchTextChangeHandler(
        private val binding: SearchToolbarBinding,
        private val toolbar: SearchToolbar2,
        private val context: Context
    ) : (Editable?) -> Unit {
        /**
         * Runs after every text change, including setText calls made by this class.
         */
        override fun invoke(editable: Editable?) {
            // Empty text removes the clear icon and its click action; with image search on, the
            // icon is also hidden.
            if (editable.isNullOrEmpty()) {
                binding.toolbarSearchIcon.setOnClickListener(null)
                binding.toolbarSearchIcon.setImageDrawable(null)
                if (toolbar.configuration.isEnabled(FeatureToggle.ImageSearch)) {
                    binding.toolbarSearchIcon.visibility = View.GONE
                }
            } else {
                binding.toolbarSearchIcon.setImageResource(DrawableRefs.clearSearch)
                ImageViewCompat.setImageTintList(
                    binding.toolbarSearchIcon,
                    ColorStateList.valueOf(ResourceIdsMain.searchIconTint.toColorInt(context))
                )
                // Clearing sets empty text, which calls this handler again and takes the empty
                // branch.
                binding.toolbarSearchIcon.setOnClickListener(this::clearSearchText)
                if (toolbar.configuration.isEnabled(FeatureToggle.ImageSearch)) {
                    // toolbar.hasFocus() is true when the field, or any other view inside the
                    // toolbar, holds focus.
                    binding.toolbarSearchIcon.visibility = if (toolbar.hasFocus()) View.VISIBLE else View.GONE
                }
            }
            // A null Editable is reported as an empty string to both the LiveData and the
            // listeners.
            toolbar.searchQueryData.postValue(editable?.toString() ?: "")
            toolbar.searchTermListeners.toList().forEach { it.onSearchTermChanged(editable?.toString() ?: "") }
        }

        private fun clearSearchText(view: View) {
            binding.toolbarSearch.setText("")
        }
    }
}
