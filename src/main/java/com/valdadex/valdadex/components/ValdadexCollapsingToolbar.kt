/*
 * Builds a collapsing profile or store header entirely in code: a hero image under a dark overlay,
 * the user's name, rating, shop tag, location and join date, a favourite button, pinned back,
 * share, settings and save-search icons, and a search bar. Callers configure it through chained
 * setters and must call workWithAppBar so that AppBarLayout offsets reach handleOffsetChange. That
 * method turns each offset into a collapse fraction and uses it to fade the header out and blend
 * the icon tint between the white and text colours. It also cross-fades the share and save icons,
 * and either pads the search bar or fades in the title. Focusing the search bar collapses the app
 * bar and, after a delay, shows the linked AutoCompleteList. Clicks and favourite toggles are
 * forwarded to a single CollapsingToolbarEventListener.
 */
package com.valdadex.valdadex.components

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.IntDef
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.evdelix.toolkit.date.RDateFormat
import com.evdelix.toolkit.tasks.TaskManager
import com.evdelix.toolkit.view.ViewHelper
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.evdelix.toolkit.view.util.Padding
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.autocomplete.AutoCompleteList
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.models.search.SavedSearch
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.util.ColorUtils
import com.valdadex.valdadex.util.Constants
import app.core.KeyboardUtils
import com.valdadex.valdadex.util.RealmUtils
import com.valdadex.valdadex.util.ValdadexFont
import com.valdadex.valdadex.util.extensions.increaseHitArea
import app.extensions.toColorInt
import app.seller.views.StarRatingView
import io.realm.Realm
import java.util.Locale

/**
 * Implements four listener interfaces itself, so app bar offsets, favourite toggles, clicks and
 * search-bar focus all arrive at this instance; init and workWithAppBar register it.
 */
class ValdadexCollapsingToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CollapsingToolbarLayout(context, attrs, defStyleAttr),
    AppBarLayout.OnOffsetChangedListener, FavouriteUserButton.FavouriteButtonEventListener, View.OnClickListener, ValdadexSearchBar.FocusChangeListener {

    /**
     * Colours are resolved once at construction, and every later tint or blend uses these stored
     * ints.
     */
    private val appDefinedWhite: Int = R.color.appDefinedWhite.toColorInt(context)
    private val appText: Int = R.color.appText.toColorInt(context)
    private val appSearchInputBackgroundDark: Int = R.color.appSearchInputBackgroundDark.toColorInt(context)

    /**
     * Stays null until workWithAppBar; until then onFocusGained's collapse request does nothing.
     */
    private var appBarLayout: AppBarLayout? = null
    private val toolbar: RelativeLayout
    @JvmField
    val searchBar: ValdadexSearchBar
    private val imageContainer: RelativeLayout
    private val profileImage: ImageView
    private val imageOverlay: View
    private val toolbarContent: RelativeLayout
    private val title: TextView
    private val backButton: AppCompatImageView
    private val shareButton: AppCompatImageView
    private val settingsButton: AppCompatImageView
    private val saveSearchButton: AppCompatImageView
    private val userName: ValdadexTextView
    private val userRating: StarRatingView
    private val userRatingNumber: ValdadexTextView
    private val shopTag: ValdadexTextView
    private val tagBreak: ValdadexTextView
    private val location: ValdadexTextView
    private val locationBreak: ValdadexTextView
    private val registered: ValdadexTextView
    @JvmField
    val favouriteButton: FavouriteUserButton

    /**
     * Set by showSearch and cleared by hideSearch; while it is null, the focus callbacks change
     * nothing in the list.
     */
    private var autoCompleteList: AutoCompleteList? = null

    /**
     * Set by setUser and passed back with favourite and save-search events; updateSavedSearchState
     * only checks the user fallback when it is non-null.
     */
    private var user: User? = null
    private var eventListener: CollapsingToolbarEventListener? = null
    /**
     * Last vertical offset from the app bar, 0 when fully expanded and negative while collapsing;
     * used to drop repeated offsets and replayed by showSearch and hideSearch.
     */
    private var currentOffset: Int = 0

    /**
     * Starting range for collapsing.
     * Set to 0 to reset on next update.
     */
    private var range: Int = 0

    /**
     * Indicates if the search bar has focus.
     */
    private var focused = false

    /**
     * Incremented on each focus change so a pending delayed focus task can tell it is outdated.
     */
    private var focusGeneration = 0

    /**
     * Only DISPLAY_OWN_PROFILE makes setDisplayType change buttons; in DISPLAY_STORE the offset
     * handler fades the share and save icons.
     */
    @DisplayType
    private var displayType: Int = DISPLAY_STORE
    /**
     * True between showSearch and hideSearch; decides whether collapsing pads the search bar or
     * fades the title in.
     */
    private var displaySearch = false

    /**
     * Result of the last updateSavedSearchState, reported by onSaveSearch; false until that method
     * succeeds.
     */
    private var existingSavedSearch = false

    /**
     * The RelativeLayout toolbar holds the filled image container, a content area 50 shorter than
     * BASE_HEIGHT and the search bar below it; the title and icons are direct children pinned
     * while collapsing.
     */
    init {
        toolbar = RelativeLayout(context)

        addView(toolbar, ParamBuilder.rel().of(LayoutParams.MATCH_PARENT, BASE_HEIGHT).build())

        imageContainer = RelativeLayout(context)
        toolbarContent = RelativeLayout(context)

        profileImage = ImageView(context)
        profileImage.scaleType = ImageView.ScaleType.CENTER_CROP

        imageContainer.addView(profileImage, ParamBuilder.rel().filled().build())

        imageOverlay = View(context)
        imageOverlay.setBackgroundResource(R.color.valdadex_off_black)
        imageOverlay.alpha = 0.5f

        // Added after the image so it draws on top; setUser replaces this 0.5 alpha.
        imageContainer.addView(imageOverlay, ParamBuilder.rel().filled().build())

        toolbar.addView(imageContainer, ParamBuilder.rel().filled().build())
        toolbar.addView(toolbarContent, ParamBuilder.rel().of(LayoutParams.MATCH_PARENT, BASE_HEIGHT - 50).build())

        val userNameContainer = RelativeLayout(context)

        val userNameLayout = RelativeLayout(context)
        userNameLayout.setPadding(ViewHelper.px(16f), 56, ViewHelper.px(8f), 0)

        /* Username */
        userName = ValdadexTextView(context)
        userName.setTextAppearance(R.style.Headline_H3_Branded)
        userName.setTextColor(appDefinedWhite)
        userName.maxLines = 1
        userNameLayout.addView(userName, ParamBuilder.rel().wrapped().marginBottom(6).build())

        /* Rating Star */
        userRating = StarRatingView(context)
        userRating.useWhiteBackground()
        userRating.setOnClickListener(this)
        userRating.setPadding(0, 0, 0, 2)
        userRating.visibility = View.GONE
        userNameLayout.addView(
            userRating,
            ParamBuilder.rel().of(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                .below(userName).setGravity(Gravity.CENTER_VERTICAL).build()
        )

        /* Rating Number */
        userRatingNumber = ValdadexTextView(context)
        userRatingNumber.setTextColor(appDefinedWhite)
        userRatingNumber.textSize = 13f
        userRatingNumber.typeface = ValdadexFont.BOLD
        userRatingNumber.visibility = View.GONE
        userNameLayout.addView(
            userRatingNumber,
            ParamBuilder.rel().wrapped()
                .rightOf(userRating).marginLeft(6)
                .below(userName).build()
        )

        // Row chained left to right with rightOf: shop tag, bullet, town, bullet, join date;
        // setUser toggles the two bullets.
        val userLocation = RelativeLayout(context)

        shopTag = ValdadexTextView(context)
        shopTag.textSize = 12f
        shopTag.typeface = ValdadexFont.SEMI_BOLD
        shopTag.setText(R.string.search_seller)
        shopTag.setTextColor(R.color.appTextInverted.toColorInt(context))
        shopTag.setBackgroundColor(R.color.appStoreTag.toColorInt(context))
        shopTag.visibility = View.GONE
        Padding.setDPPaddingXY(5, 2, shopTag)

        userLocation.addView(shopTag, ParamBuilder.rel().wrapped().build())

        /** User Location */
        tagBreak = ValdadexTextView(context)
        tagBreak.setText(R.string.bullet)
        tagBreak.setTextColor(appDefinedWhite)
        tagBreak.textSize = 12f

        userLocation.addView(tagBreak, ParamBuilder.rel().wrapped().rightOf(shopTag).marginTop(2).marginX(4).build())

        location = ValdadexTextView(context)
        location.setTextColor(appDefinedWhite)
        location.textSize = 12f

        userLocation.addView(location, ParamBuilder.rel().wrapped().marginTop(2).rightOf(tagBreak).build())

        locationBreak = ValdadexTextView(context)
        locationBreak.setText(R.string.bullet)
        locationBreak.setTextColor(appDefinedWhite)
        locationBreak.textSize = 12f

        userLocation.addView(
            locationBreak,
            ParamBuilder.rel().wrapped().marginTop(2).rightOf(location).marginLeft(4).build()
        )

        registered = ValdadexTextView(context)
        registered.textSize = 12f
        registered.setTextColor(appDefinedWhite)

        userLocation.addView(
            registered,
            ParamBuilder.rel().wrapped().marginTop(2).rightOf(locationBreak).marginLeft(4).build()
        )

        userNameLayout.addView(
            userLocation,
            ParamBuilder.rel().wrapped().below(userRating).marginTop(6).build()
        )

        userNameContainer.addView(userNameLayout, ParamBuilder.rel().fillWrapped().marginBottom(4).build())

        // Aligned to the bottom of the content area so the name block sits directly above the
        // search bar.
        toolbarContent.addView(
            userNameContainer,
            ParamBuilder.rel().fillWrapped().alignBottom().build()
        )

        // Hidden until showFavouriteButton; setUser sets its state and toggles come back through
        // onFavouriteStateChanged.
        favouriteButton = FavouriteUserButton(context)
        favouriteButton.visibility = View.GONE
        favouriteButton.setEventListener(this)
        favouriteButton.background = ResourcesCompat.getDrawable(resources, R.drawable.favorite_user_button, context.theme)
        favouriteButton.setTextColor(
            ContextCompat.getColorStateList(context, R.drawable.favourite_user_button_text_color)
        )
        favouriteButton.textSize = 12f
        favouriteButton.setIconSize(14f)
        toolbarContent.addView(
            favouriteButton,
            ParamBuilder.rel()
                .wrapped()
                .alignBottomRight()
                .marginBottom(4).marginRight(16)
                .build()
        )

        /** Collapsing Toolbar content  */
        val backButtonLeft = ViewHelper.px(24f)
        val backButtonBottom = ViewHelper.px(20f)
        val backButtonTop = ViewHelper.px(18f)
        val backButtonRight = ViewHelper.px(16f)
        val backButtonPadding = ViewHelper.px(10f) // 16 - 6
        val iconPadding = ViewHelper.px(2f)

        // center the title halfway down the collapsed bar
        val titleTop = (minimumHeight / 2) - ViewHelper.px(11f)

        // The ContextThemeWrapper applies the headline style at construction. The title starts
        // GONE at alpha 0, and when no search bar is shown the offset handler sets its alpha to
        // the collapse fraction.
        title = TextView(ContextThemeWrapper(context, R.style.Headline_H3_Branded))
        title.gravity = Gravity.CENTER_VERTICAL
        title.visibility = View.GONE
        title.alpha = 0f
        title.maxLines = 1
        title.translationX = ViewHelper.px(16f).toFloat()
        title.translationY = titleTop.toFloat()
        var titleLp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Pin mode keeps the view fixed while the CollapsingToolbarLayout collapses instead of
        // scrolling it away with the content.
        titleLp.collapseMode = LayoutParams.COLLAPSE_MODE_PIN
        titleLp.marginEnd = ViewHelper.px(90f)
        addView(title, titleLp)

        backButton = AppCompatImageView(context)
        backButton.setImageResource(R.drawable.ic_arrow_back_thin)
        backButton.setColorFilter(appDefinedWhite, PorterDuff.Mode.SRC_IN)
        backButton.visibility = View.GONE
        backButton.setOnClickListener(this)
        backButton.setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
        backButton.translationX = backButtonBottom.toFloat()
        backButton.translationY = (minimumHeight / 2 - backButtonPadding).toFloat()
        // Reads the theme's action bar item background for the touch feedback; the TypedArray is
        // recycled right after, and a missing attribute yields resource id 0.
        val ta = context.obtainStyledAttributes(intArrayOf(R.attr.actionBarItemBackground))
        backButton.setBackgroundResource(ta.getResourceId(0, 0))
        ta.recycle()
        var backImgLP = LayoutParams(backButtonBottom, backButtonBottom)
        backImgLP.collapseMode = LayoutParams.COLLAPSE_MODE_PIN
        addView(backButton, backImgLP)

        shareButton = AppCompatImageView(context)
        shareButton.setImageResource(R.drawable.ic_share)
        shareButton.setColorFilter(appDefinedWhite, PorterDuff.Mode.SRC_IN)
        shareButton.visibility = View.GONE
        // Right-hand icons use END gravity, shifted 16dp in and 18dp down; share and settings
        // share the same spot, so setDisplayType moves share further left when both show.
        shareButton.translationX = (-backButtonRight).toFloat()
        shareButton.translationY = backButtonTop.toFloat()
        shareButton.setOnClickListener(this)
        val shareLP = LayoutParams(backButtonLeft, backButtonLeft)
        shareLP.gravity = GravityCompat.END
        shareLP.collapseMode = LayoutParams.COLLAPSE_MODE_PIN
        addView(shareButton, shareLP)

        settingsButton = AppCompatImageView(context)
        settingsButton.setImageResource(R.drawable.ic_settings)
        settingsButton.setColorFilter(appDefinedWhite, PorterDuff.Mode.SRC_IN)
        settingsButton.visibility = View.GONE
        settingsButton.translationX = (-backButtonRight).toFloat()
        settingsButton.translationY = backButtonTop.toFloat()
        settingsButton.setOnClickListener(this)
        val settingsLP = LayoutParams(backButtonLeft, backButtonLeft)
        settingsLP.gravity = GravityCompat.END
        settingsLP.collapseMode = LayoutParams.COLLAPSE_MODE_PIN
        addView(settingsButton, settingsLP)

        // Tinted with the text colour and starting at alpha 0 and GONE; only store mode reveals
        // it, with alpha following the collapse fraction.
        saveSearchButton = AppCompatImageView(context)
        saveSearchButton.setImageResource(R.drawable.ic_bookmark)
        saveSearchButton.setColorFilter(appText, PorterDuff.Mode.SRC_IN)
        saveSearchButton.visibility = View.GONE
        saveSearchButton.translationX = (-backButtonRight).toFloat()
        saveSearchButton.translationY = backButtonTop.toFloat()
        saveSearchButton.setOnClickListener(this)
        saveSearchButton.alpha = 0f
        saveSearchButton.increaseHitArea(24)
        val saveLP = LayoutParams(backButtonBottom, backButtonBottom)
        saveLP.gravity = GravityCompat.END
        saveLP.collapseMode = LayoutParams.COLLAPSE_MODE_PIN
        addView(saveSearchButton, saveLP)

        // Visibility is not set here, so the bar shows from the start until hideSearch hides it.
        searchBar = ValdadexSearchBar(context)
        searchBar.setFocusChangeListener(this)
        searchBar.minimumHeight = ViewHelper.px(32f)

        toolbar.addView(searchBar, ParamBuilder.rel().below(toolbarContent).centerVertical().build())

        ViewCompat.setElevation(this, 0f)
    }

    /**
     * Requests an animated collapse at once, then after 300ms marks the bar focused and shows the
     * list. Capturing focusGeneration lets a late task see it is outdated: gaining focus at
     * generation 1 and losing it within 300ms (generation 2) makes the task return early.
     */
    override fun onFocusGained(bar: ValdadexSearchBar) {
        /* collapse the appbar */
        appBarLayout?.setExpanded(false, true)

        /* delay auto complete list display so no rendering */
        val generation = ++focusGeneration
        TaskManager.postDelayed(300L) {
            if (generation != focusGeneration) return@postDelayed
            // Only set after the delay; handleOffsetChange clears it and hides the keyboard if the
            // bar is expanded again while focused.
            focused = true

            /* show auto complete list */
            autoCompleteList?.setSearchBarVisible(true)
            autoCompleteList?.setIsSearching(true)
        }
    }

    /**
     * Hides the auto-complete list straight away. A focus gained less than 300ms earlier no longer
     * sets it visible again when its delayed task runs.
     */
    override fun onFocusLost(bar: ValdadexSearchBar) {
        focusGeneration++
        focused = false
        autoCompleteList?.setSearchBarVisible(false)
        autoCompleteList?.setIsSearching(false)
    }

    /**
     * Sets the display type of the Collapsing Toolbar.
     * Defines which buttons are displayed.
     *
     * @param displayType
     *    The type of display.
     */
    fun setDisplayType(@DisplayType displayType: Int): ValdadexCollapsingToolbar {
        this.displayType = displayType
        // Only own-profile mode changes buttons; switching back to store mode leaves these
        // visibilities as they are.
        if (displayType == DISPLAY_OWN_PROFILE) {
            backButton.visibility = View.GONE
            shareButton.visibility = View.VISIBLE
            settingsButton.visibility = View.VISIBLE
            // Moves share 56dp left so it sits beside settings, which keeps the shared right-hand
            // spot.
            shareButton.translationX = -ViewHelper.px(56f).toFloat()
            saveSearchButton.visibility = View.GONE
        }

        return this
    }

    fun showFavouriteButton(): ValdadexCollapsingToolbar {
        favouriteButton.visibility = View.VISIBLE

        return this
    }

    /**
     * Sets the User the profile is displaying.
     *
     * @param user
     *    The User's data.
     */
    fun setUser(user: User): ValdadexCollapsingToolbar {
        this.user = user

        userName.text = user.alias
        userRating.setRating(user.rating)
        favouriteButton.setIsFavourite(user.isFavourite)

        // Rating views show only for a positive rating, with one decimal in the default locale,
        // e.g. 3.67 shows "3.7" or "3,7".
        if (user.rating > 0) {
            userRating.visibility = View.VISIBLE
            userRatingNumber.visibility = View.VISIBLE
            userRatingNumber.text = String.format(Locale.getDefault(), "%.1f", user.rating)
        } else {
            userRating.visibility = View.GONE
            userRatingNumber.visibility = View.GONE
        }

        location.text = user.addressTown

        // With a join date both bullets show, and the date is formatted as month name and year
        // inside the profile_registered string.
        if (user.memberSince != null) {
            tagBreak.visibility = View.VISIBLE
            locationBreak.visibility = View.VISIBLE
            registered.text = context.resources.getString(
                R.string.profile_registered,
                DATE_FORMAT.getString(user.memberSince)
            )
        } else {
            tagBreak.visibility = View.GONE
            locationBreak.visibility = View.GONE
            registered.text = ""
        }

        // Without a non-empty hero image the overlay is fully opaque; with one it drops to 0.65 so
        // the image loaded by Glide shows through.
        imageOverlay.alpha = 1f
        user.heroImage?.let {
            if (it.isNotEmpty()) {
                imageOverlay.alpha = 0.65f
                Glide.with(context)
                    .load(user.heroImage)
                    .into(profileImage)
            }
        }

        shopTag.visibility = if (user.isShop) View.VISIBLE else View.GONE
        // Overrides the join-date branch above, so the bullet after the shop tag follows isShop
        // alone: a shop without a join date keeps tagBreak and hides locationBreak.
        tagBreak.visibility = if (user.isShop) View.VISIBLE else View.GONE

        return this
    }

    fun setSearchHint(name: String?) {
        // A null hint is shown as an empty string.
        searchBar.setHintText(name ?: "")
    }

    /**
     * Displays the Search bar.
     */
    fun showSearch(
        autoCompleteList: AutoCompleteList?,
        searchTermListener: ValdadexSearchBar.ValdadexSearchTermListener?
    ) {
        this.autoCompleteList = autoCompleteList
        this.displaySearch = true

        searchBar.visibility = View.VISIBLE
        searchBar.linkToList(autoCompleteList)
        searchBar.setSearchTermListener(searchTermListener)
        title.visibility = View.GONE

        // Forces an update even though the offset is unchanged, so the bar's padding matches the
        // current collapse at once.
        handleOffsetChange(currentOffset, true)
    }

    /**
     * Hide the Search bar.
     */
    fun hideSearch() {
        autoCompleteList = null
        displaySearch = false
        Padding.setDPPaddingX(0, searchBar)
        searchBar.visibility = View.GONE
        searchBar.setSearchTermListener(null as ValdadexSearchBar.ValdadexSearchTermListener?)
        title.visibility = View.VISIBLE

        // Forced so the title alpha catches up with the current collapse now that the title branch
        // applies.
        handleOffsetChange(currentOffset, true)
    }

    /**
     * Set the title of the bar.
     *
     * @param titleStr
     *     The title to display.
     */
    fun setTitle(titleStr: String?): ValdadexCollapsingToolbar {
        this.title.text = titleStr
        // Visible only for a non-null, non-empty string; showSearch and hideSearch later override
        // this visibility.
        this.title.visibility = if ((titleStr.isNullOrEmpty()).not()) View.VISIBLE else View.GONE

        return this
    }

    /**
     * Must be called for any collapse animation to run: it registers this view for offset changes
     * and flattens the app bar's elevation.
     */
    fun workWithAppBar(appBarLayout: AppBarLayout): ValdadexCollapsingToolbar {
        this.appBarLayout = appBarLayout
        appBarLayout.elevation = 0f
        this.appBarLayout?.targetElevation = 0f
        appBarLayout.addOnOffsetChangedListener(this)

        return this
    }

    /**
     * Adds a back button to the toolbar.
     */
    fun showBackButton(): ValdadexCollapsingToolbar {
        // Moves the title from 16dp to 57dp so it clears the back icon.
        title.translationX = ViewHelper.px(57f).toFloat()
        backButton.visibility = View.VISIBLE

        return this
    }

    /**
     * Adds a share button to the toolbar.
     */
    fun showShareButton(): ValdadexCollapsingToolbar {
        shareButton.visibility = View.VISIBLE

        return this
    }

    /**
     * Sets the listener for toolbar events.
     *
     * @param eventListener
     *     A number of events fire from the toolbar, including back and share events,
     *     and the offset of the minimized bar.
     */
    fun setEventListener(eventListener: CollapsingToolbarEventListener?): ValdadexCollapsingToolbar {
        this.eventListener = eventListener

        return this
    }

    /**
     * Updates the save search state in the UI.
     */
    fun updateSavedSearchState(search: ValdadexSearch?) {
        // An invalid search returns early, leaving existingSavedSearch and the icon as they were.
        if (!RealmUtils.isValid(search))
            return

        val realm: Realm = RealmManager.uiRealm()
        // First looks for a saved search matching this search. If there is none and a user is
        // shown, a search with neither query nor category counts as saved when that user has a
        // saved search.
        existingSavedSearch = SavedSearch.fromSearch(realm, search, true) != null
        user?.let { u ->
            if (existingSavedSearch.not()) {
                val searchParams = search?.searchParams
                if (searchParams != null
                    && searchParams.query == null
                    && searchParams.selectedProductCategory == null) {
                    existingSavedSearch = SavedSearch.fromUser(realm, u) != null
                }
            }
        }

        setSavedSearchState(existingSavedSearch)
    }

    /**
     * Only swaps the icon; existingSavedSearch, which onSaveSearch reports, changes only in
     * updateSavedSearchState.
     */
    fun setSavedSearchState(isSaved: Boolean) = saveSearchButton.setImageResource(
        if (isSaved) {
            R.drawable.ic_bookmark_filled
        } else {
            R.drawable.ic_bookmark
        }
    )

    /**
     * The next offset update recomputes range from the current height.
     */
    fun resetCollapseRange() {
        range = 0
    }

    /**
     * Also true before any offset arrives, since currentOffset starts at 0.
     */
    fun isFullyExpanded() = currentOffset == 0

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) = handleOffsetChange(verticalOffset, false)

    /**
     * Turns an offset into a fraction of range, which is computed lazily as height minus
     * minimumHeight and then cached. For example, height 600 and minimum 150 give range 450, and
     * offset -225 gives 0.5. Repeated offsets are skipped unless forced.
     */
    private fun handleOffsetChange(verticalOffset: Int, forceUpdate: Boolean) {
        if (verticalOffset == currentOffset && forceUpdate.not())
            return

        currentOffset = verticalOffset

        // Before layout the offset is still stored, so a later forced update can replay it.
        if (height == 0)
            return

        if (range == 0)
            range = height - minimumHeight

        // If the minimum height is not below the height, no visuals change.
        if (range > 0) {
            var perc = Math.abs(verticalOffset).toFloat() / range
            // Clamped so overscroll past the range never exceeds full collapse.
            if (perc > 1f)
                perc = 1f

            val color = ColorUtils.blendColors(appText, appDefinedWhite, perc)
            toolbarContent.alpha = 1f - perc
            imageContainer.alpha = 1f - perc

            backButton.setColorFilter(color, PorterDuff.Mode.SRC_IN)

            // In store mode share fades out while save fades in: at 0.5 both have alpha 0.5, share
            // goes GONE at 1 and save goes GONE at 0.
            if (displayType == DISPLAY_STORE) {
                shareButton.visibility = if (perc == 1f) View.GONE else View.VISIBLE
                shareButton.alpha = 1f - perc
            }
            shareButton.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            settingsButton.setColorFilter(color, PorterDuff.Mode.SRC_IN)

            // Listeners receive the clamped fraction before the search-bar remapping below.
            eventListener?.onOffsetChanged(perc, verticalOffset)

            if (displayType == DISPLAY_STORE) {
                saveSearchButton.visibility = if (perc == 0f) View.GONE else View.VISIBLE
                saveSearchButton.alpha = perc
            }

            if (displaySearch) {
                // Padding grows only over the second half of the collapse: perc 0.75 remaps to
                // 0.5, giving ceil(0.5*36)=18 on both sides in store mode, or ceil(0.5*86)=43 on
                // the right only in own-profile mode, and a lift of 3dp.
                val hPadding = if (displayType == DISPLAY_STORE) 36 else 86
                var xPadding = 0

                /* space appears at halfway point */
                var translation = 0f
                if (perc > 0.5f) {
                    perc -= 0.5f
                    perc /= 0.5f

                    xPadding = kotlin.math.ceil(perc.toDouble() * hPadding).toInt()
                    translation = ViewHelper.px(6f) * -perc
                }

                if (displayType == DISPLAY_STORE)
                    Padding.setDPPaddingX(xPadding, searchBar)
                else
                    Padding.setRightPadding(xPadding, searchBar)

                Padding.setTopPadding(8, searchBar)
                Padding.setBottomPadding(4, searchBar)
                searchBar.translationY = translation
            } else {
                title.alpha = perc
            }

            // perc is remapped only above 0.5 and stays 1 at full collapse, so this fires whenever
            // a focused bar is not fully collapsed.
            if (perc < 1f && focused) {
                focused = false
                KeyboardUtils.hideKeyboard(searchBar)
            }

            searchBar.setSearchBackground(R.color.appSearchInputBackgroundDark)
        }
    }

    override fun onFavouriteStateChanged(isFavourite: Boolean, favouriteUserButton: FavouriteUserButton) {
        // Passes the field rather than the parameter; init registers only this button with the
        // listener.
        eventListener?.onFavouriteStateChanged(user, isFavourite, favouriteButton)
    }

    /**
     * Each click is matched against the icons and the rating; the favourite button reports through
     * its own listener instead.
     */
    override fun onClick(view: View) {
        if (view == backButton) {
            eventListener?.onBack()
            return
        }

        if (view == shareButton) {
            eventListener?.onShare()
            return
        }

        if (view == userRating) {
            eventListener?.onRatingClicked()
            return
        }

        if (view == saveSearchButton) {
            // Sends the saved state from the last updateSavedSearchState with the bar's current
            // term.
            eventListener?.onSaveSearch(existingSavedSearch, user, searchBar.searchTerm)
            return
        }

        if (view === settingsButton) {
            eventListener?.onOpenSettings()
            return
        }
    }

    /**
     * Every callback is abstract, so implementers supply all of them; onOffsetChanged gets the
     * clamped 0..1 fraction and the raw offset.
     */
    interface CollapsingToolbarEventListener {
        fun onBack()
        fun onShare()
        fun onRatingClicked()
        fun onFavouriteStateChanged(
            user: User?,
            isFavourite: Boolean,
            favouriteButton: FavouriteUserButton
        )

        fun onOpenSettings()
        fun onSaveSearch(
            existingSavedSearch: Boolean,
            user: User?,
            searchTerm: String?
        )

        fun onOffsetChanged(
            offsetPercent: Float,
            verticalOffset: Int
        )
    }

    fun getSearchText() = searchBar.searchTerm

    fun setSearchText(value: String) {
        searchBar.setSearchTerm(value)
    }

    companion object {
        const val DISPLAY_STORE = 1
        const val DISPLAY_OWN_PROFILE = 2

        /**
         * Full month name and four-digit year in the app's locale, used in the join-date text.
         */
        private val DATE_FORMAT = RDateFormat.withFormat("MMMM yyyy", Constants.Values.AppLocale)

        /**
         * Toolbar height passed to ParamBuilder; the content area takes 50 less, and the search
         * bar lies below it.
         */
        private const val BASE_HEIGHT = 180
    }

    /**
     * Lint limits annotated ints to the two constants; SOURCE retention means the check exists
     * only at compile time.
     */
    @IntDef(DISPLAY_STORE, DISPLAY_OWN_PROFILE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class DisplayType
}
