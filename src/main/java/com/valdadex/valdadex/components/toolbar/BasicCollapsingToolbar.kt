/*
 * Implements a collapsing search header: a search bar, a title, back, share and save-search
 * buttons, and a header image or custom view. After setAppBarLayout attaches an AppBarLayout, its
 * offset callbacks drive onOffsetChanged, which turns the collapse distance into a 0..1 progress.
 * That progress fades expanded-state views out, fades collapsed-state views in, and widens the
 * search bar's side margins. Search bar callbacks and button clicks are relayed to one host
 * EventListener. The bind overloads load the header image with Glide, and setSavedSearchState
 * picks the save icon from the result of a Realm write.
 */
package com.valdadex.valdadex.components.toolbar

import io.realm.kotlin.Realm as RealmDatabase
import app.extensions.dpToPx
import app.extensions.getViewCoroutineScope
import app.extensions.setDebounceOnClickListener
import app.realm.util.safeWriteOne
import resources.R
import app.ui.binding.ValdadexSearchHeaderBinding
import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bumptech.glide.Glide
import com.valdadex.valdadex.data.entities.valdadex.content.Header
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.appbar.AppBarLayout
import com.valdadex.valdadex.components.ValdadexSearchBar
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.search.savedSearchFromSearch
import javax.inject.Inject
import kotlinx.coroutines.launch
import util.DensityUtils
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class BasicCollapsingToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : InjectableCollapsingToolbarLayout(context, attrs, defStyleAttr),
    AppBarLayout.OnOffsetChangedListener,
    ValdadexSearchBar.FocusChangeListener,
    ValdadexSearchBar.SearchTermListener {

    /**
     * Every event passes through the nullable eventListener, so events raised before
     * setEventListener, or after it is given null, are dropped.
     */
    interface EventListener {
        fun onSearchFocusChanged(hasFocus: Boolean)
        fun onSearchTermChanged(searchTerm: String)
        fun onSearchSubmitted(searchTerm: String)
        fun onSaveSearch(valdadexSearch: ValdadexSearch?)
        fun onSearchCleared()
        fun onBackPressed()
        fun onShareClicked()
    }

    private val tintColor: Int
    private val binding: ValdadexSearchHeaderBinding =
        ValdadexSearchHeaderBinding.inflate(LayoutInflater.from(context), this)

    private var appBarLayout: AppBarLayout? = null

    /**
     * Puts an animator on this toolbar that drives the given app bar's elevation to 0, then
     * registers for offset callbacks. Without this call, onOffsetChanged never runs and no fading
     * happens.
     */
    fun setAppBarLayout(value: AppBarLayout?) {
            appBarLayout = value
            elevation = 0f
            val stateListAnimator = StateListAnimator()
            stateListAnimator.addState(
                intArrayOf(0),
                ObjectAnimator.ofFloat(value, "elevation", 0f)
            )
            setStateListAnimator(stateListAnimator)
            value?.addOnOffsetChangedListener(this)
    }
    /**
     * Last offset handled. Because it starts at 0, a first callback with offset 0 returns early,
     * and the views keep their inflated alphas until the bar moves.
     */
    private var verticalOffset: Int = 0
    private var scrollRange = 0
    /**
     * Once set, the cart icon stays fully opaque during collapse and only its background fades.
     */
    private var shareShown: Boolean = false
    private var collapseOnOffset: Boolean = false

    @Inject
    lateinit var realm: RealmDatabase
    private var eventListener: EventListener? = null
    private val headerImage = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    var search: ValdadexSearch? = null

    companion object {
        /**
         * Length of the final stretch of the collapse over which the fade runs. A shorter scroll
         * range uses its whole length instead.
         */
        private val FADE_RANGE_PX = 250.dpToPx()
    }

    init {
        tintColor =
            ResourcesCompat.getColor(resources, R.color.collapsed_title_text, context.theme)

        setCollapsedTitleTextColor(tintColor)

        isTitleEnabled = true

        binding.backButton.setDebounceOnClickListener { eventListener?.onBackPressed() }
        binding.accountButton.setDebounceOnClickListener {
            // menuIcon alpha equals the collapse progress, so save-search clicks are ignored while
            // the header is fully expanded.
            if (binding.menuIcon.alpha != 0f) {
                eventListener?.onSaveSearch(search)
            }
        }
        binding.cartButton.setDebounceOnClickListener { eventListener?.onShareClicked() }
        binding.searchBar.setFocusChangeListener(this)
        binding.searchBar.setSearchTermListener(this)
    }

    private fun collapseAppBar() {
        appBarLayout?.setExpanded(false, false)
    }

    /**
     * Collapses with animation, then reports the search bar's actual focus state rather than a
     * constant.
     */
    override fun onFocusGained(searchBar: ValdadexSearchBar) {
        appBarLayout?.setExpanded(false, true)
        eventListener?.onSearchFocusChanged(binding.searchBar.hasFocus())
    }

    override fun onClearClicked() {
        eventListener?.onSearchCleared()
    }

    override fun onSearchSubmitted(searchTerm: String) {
        eventListener?.onSearchTermChanged(searchTerm)
    }
    override fun onSearchTextChanged(searchTerm: String) {
        eventListener?.onSearchSubmitted(searchTerm)
    }

    override fun onFocusLost(searchBar: ValdadexSearchBar) {
        eventListener?.onSearchFocusChanged(binding.searchBar.hasFocus())
    }

    fun clearSearchFocus() {
        binding.searchBar.clearFocus()
    }

    fun showShareButton() {
        shareShown = true
        binding.cartIcon.setBackgroundResource(R.drawable.toolbar_button_background)
        binding.cartIcon.alpha = 1f
        binding.cartButton.visibility = View.VISIBLE
    }

    fun showSaveSearchButton() {
        binding.accountButton.visibility = View.VISIBLE
    }

    fun showSaveSearchButton(show: Boolean) {
        binding.accountButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showSearchBar(show: Boolean) = setSearchBarVisible(show)

    fun setEventListener(listener: EventListener?) {
        eventListener = listener
    }

    /** Header image, collapsed title and, when given, the search hint. */
    @JvmOverloads
    fun bind(imageUrl: String?, @StringRes searchHint: Int, title: String?, @DrawableRes icon: Int = 0) {
        // An icon of 0 keeps the current search icon.
        bind(imageUrl, title)
        setSearchHint(resources.getString(searchHint))
        if (icon != 0) binding.searchIcon.setImageResource(icon)
    }

    fun bind(imageUrl: String?, title: String?) {
        // The image view is attached only once: adding a view that already has a parent would
        // throw. A null title leaves the current title unchanged.
        if (headerImage.parent == null) setHeader(headerImage)
        Glide.with(context).load(imageUrl).centerCrop().into(headerImage)
        title?.let { setToolbarTitle(it) }
    }

    /**
     * Uses the x3 image when it is not empty, otherwise falls back to x2.
     */
    fun bind(header: Header, @StringRes searchHint: Int, title: String?, @DrawableRes icon: Int) =
        bind(header.mediumImages.x3.ifEmpty { header.mediumImages.x2 }, searchHint, title, icon)

    /** Extra view shown in the header below its image. */
    fun setExtraContent(view: View) = setHeader(view)

    /**
     * Hides only the built-in image. Views added through setExtraContent stay visible.
     */
    fun hideContentContainer() {
        headerImage.visibility = View.GONE
    }

    fun setSearchBarVisible(visible: Boolean) {
        binding.searchBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Worked example: height 400, minimumHeight 100 gives scrollRange 300. If FADE_RANGE_PX were
     * 200, fading would cover the last 200 px. An offset of -200 gives fadeDistance 200 - (300 -
     * 200) = 100 and a progress of 0.5. Offsets up to -100 give a progress of 0.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val binding = binding

        if (this.verticalOffset == verticalOffset) {
            return
        }
        this.verticalOffset = verticalOffset

        scrollRange = height - minimumHeight

        val offsetDistanceRange = min(FADE_RANGE_PX, scrollRange).toFloat()

        // Fade progress over the last part of the scroll range, clamped to 0..1
        val fadeDistance = abs(verticalOffset) - (scrollRange - offsetDistanceRange)
        val distanceProgress = max(fadeDistance, 0f)

        // redValue rises with collapse and drives the title, menu and cart icons. blackValue is
        // its complement and drives the dividers, search icon and header container.
        var redValue = (distanceProgress / offsetDistanceRange)
        if (redValue > 1f)
            redValue = 1f
        val blackValue = 1f - redValue

        binding.headerDivider.alpha = blackValue
        binding.searchIcon.alpha = blackValue
        binding.searchDivider.alpha = blackValue
        binding.badgeText.alpha = redValue
        binding.menuButton.alpha = blackValue
        // Background alpha runs from 204 (0.8 of 255) when expanded down to 0 when collapsed.
        binding.backIcon.background.alpha = (blackValue * 0.8f * 255).toInt()

        if (shareShown) {
            binding.cartIcon.background.alpha = (blackValue * 0.8f * 255).toInt()
        } else {
            binding.cartIcon.alpha = redValue
        }

        binding.menuIcon.alpha = redValue

        // At a progress of 0.5, the start margin is 20 converted to pixels. The end margin matches
        // it only while the share or save button is visible, leaving room for it; otherwise it
        // stays 0.
        val sum = 40f * redValue

        val accountTotal =
            if (binding.cartButton.visibility == View.VISIBLE || binding.accountButton.visibility == View.VISIBLE) sum else 0f

        val params = binding.searchBar.layoutParams as ConstraintLayout.LayoutParams

        params.marginEnd = DensityUtils.converter.toPx(accountTotal)
        params.marginStart = DensityUtils.converter.toPx(sum)

        // The params are assigned back so the margin change takes effect.
        binding.searchBar.layoutParams = params

        if (collapseOnOffset)
            collapseAppBar()
    }

    fun setSearchHint(hint: String) {
        binding.searchBar.setHintText(hint)
    }

    fun setSearchHintWithoutPrefix(hint: String) {
        binding.searchBar.setSearchHintWithoutPrefix(hint)
    }

    fun setSearchTerm(term: String?) {
        binding.searchBar.setSearchTerm(term)
    }

    /**
     * Recolors only the search divider. The collapsed title color set in init is unchanged.
     */
    fun setTintColor(colorRef: Int) {
        val color = ResourcesCompat.getColor(resources, colorRef, context.theme)
        binding.searchDivider.setBackgroundColor(color)
    }

    fun setToolbarTitle(title: String) {
        binding.badgeText.text = title
    }

    /**
     * Header content goes into menuButton, which onOffsetChanged fades out as the bar collapses.
     */
    fun setHeader(headerLayout: View) {
        binding.menuButton.visibility = View.VISIBLE
        binding.menuButton.addView(headerLayout)
    }

    fun setSavedSearchState(valdadexSearch: ValdadexSearch?) {
        search = valdadexSearch
        // When no view coroutine scope is available, the search is still stored but the icon is
        // not updated. A non-null write result selects the active icon, and null selects the plain
        // one.
        getViewCoroutineScope()?.launch {
            val savedSearches = realm.safeWriteOne {
                savedSearchFromSearch(valdadexSearch)
            }
            binding.menuIcon.setImageResource(
                if (savedSearches != null) R.drawable.ic_saved_search_active else R.drawable.ic_saved_search
            )
        }
    }
}
