/*
 * Shows a bordered preview card for one saved search: its name, category summary and refinement
 * summary at the top, a row of small listing cells above a link label at the bottom. bind() fills
 * the text from the SavedSearch and clears the cell row when the search changes.
 * loadListingsForSavedSearch() shows a spinner and asks SearchManager for listings; its callback
 * refreshes the itemListings cache, and updateUI rebuilds either the row or the empty state. Taps
 * on the card, the label or a cell go to the SavedSearchHeaderListener as a search selection or an
 * item selection.
 */
package com.valdadex.valdadex.screens.category.components.savedsearch

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.res.ResourcesCompat
import com.evdelix.toolkit.logging.RLog
import com.evdelix.toolkit.string.StringHelper
import com.evdelix.toolkit.util.ActionBlocker
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexTextView
import com.valdadex.valdadex.managers.searchmanager.SearchManager
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.search.SavedSearch
import com.valdadex.valdadex.util.RealmUtils
import app.extensions.toColorInt

class SavedSearchPreviewPage(context: Context) : BaseSavedSearchPage(context), View.OnClickListener {

    /**
     * Holds the results of the last successful fetch. bind() does not clear it; only the fetch
     * callback replaces it, and updateUI renders from it.
     */
    private val itemListings: MutableList<ItemListing> =
        ArrayList()
    private var savedSearch: SavedSearch? = null
    private var listener: SavedSearchHeader.SavedSearchHeaderListener? = null

    private val mainProgressBar: ProgressBar
    private val titleText: ValdadexTextView
    private val categoriesText: ValdadexTextView
    private val refinementText: ValdadexTextView
    private val viewListing: ValdadexTextView
    private val resultsPreview: LinearLayout
    private val noResultsImage: ImageView

    init {
        setOnClickListener(this)
        setBackgroundResource(R.drawable.bg_outline_thin)

        val topPb = ProgressBar(context)
        topPb.visibility = GONE
        topPb.indeterminateDrawable.setTint(R.color.progressBarDark.toColorInt(context))
        addView(
            topPb,
            ParamBuilder.rel().of(15).alignRight()
                .marginRight(10)
                .marginTop(10)
                .build()
        )

        mainProgressBar = ProgressBar(context)
        mainProgressBar.visibility = GONE
        mainProgressBar.indeterminateDrawable.setTint(R.color.progressBarDark.toColorInt(context))
        addView(
            mainProgressBar,
            ParamBuilder.rel().of(40)
                .centerHorizontal()
                .alignBottom()
                .marginBottom(50)
                .build()
        )

        // The text block is anchored to the top. viewListing sits at the bottom, and
        // resultsPreview and noResultsImage share the slot just above it; updateUI keeps only one
        // of those two visible.
        val contentLayout = LinearLayout(context)
        contentLayout.orientation = LinearLayout.VERTICAL
        contentLayout.gravity = Gravity.CENTER_VERTICAL
        addView(
            contentLayout,
            ParamBuilder.rel().of(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .marginX(60)
                .marginTop(25)
                .build()
        )

        titleText = ValdadexTextView(context)
        titleText.textSize = 14f
        titleText.setTextColor(R.color.appText.toColorInt(context))
        titleText.typeface = ResourcesCompat.getFont(context, R.font.inter_bold)
        titleText.gravity = Gravity.CENTER
        contentLayout.addView(
            titleText,
            ParamBuilder.lin().of(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .build()
        )

        categoriesText = ValdadexTextView(context)
        categoriesText.textSize = 14f
        categoriesText.setTextColor(R.color.appTextSecondary.toColorInt(context))
        categoriesText.setSingleLine()
        categoriesText.ellipsize = TextUtils.TruncateAt.END
        categoriesText.gravity = Gravity.CENTER
        contentLayout.addView(
            categoriesText,
            ParamBuilder.lin().of(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .marginTop(5)
                .build()
        )

        refinementText = ValdadexTextView(context)
        refinementText.textSize = 12f
        refinementText.setTextColor(R.color.appTextSecondary.toColorInt(context))
        refinementText.maxLines = 2
        refinementText.ellipsize = TextUtils.TruncateAt.END
        refinementText.gravity = Gravity.CENTER
        contentLayout.addView(
            refinementText,
            ParamBuilder.rel().of(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .marginTop(5)
                .build()
        )

        viewListing = ValdadexTextView(context)
        viewListing.setText(R.string.discover_view_listing)
        viewListing.setTextAppearance(R.style.Text_Regular_Link)
        viewListing.gravity = Gravity.CENTER
        // The label uses the same listener as the card, so a tap on it falls into onClick's
        // non-cell branch and reports onSavedSearchSelected.
        viewListing.setOnClickListener(this)
        addView(
            viewListing,
            ParamBuilder.rel().of(ViewGroup.LayoutParams.MATCH_PARENT, 40)
                .alignBottom()
                .marginBottom(10)
                .build()
        )

        resultsPreview = LinearLayout(context)
        resultsPreview.orientation = LinearLayout.HORIZONTAL
        resultsPreview.gravity = Gravity.CENTER_HORIZONTAL
        addView(
            resultsPreview,
            ParamBuilder.rel().of(ViewGroup.LayoutParams.MATCH_PARENT, 70)
                .above(viewListing)
                .marginX(5)
                .marginBottom(5)
                .build()
        )

        noResultsImage = ImageView(context)
        noResultsImage.setImageResource(R.drawable.ic_empty_search)
        noResultsImage.visibility = GONE
        addView(
            noResultsImage,
            ParamBuilder.rel().of(ViewGroup.LayoutParams.WRAP_CONTENT, 70)
                .above(viewListing)
                .centerHorizontal()
                .marginBottom(5)
                .build()
        )
    }

    fun bind(savedSearch: SavedSearch) {
        // When the new search fails the validity check, only the row is cleared; the title texts
        // and the stored savedSearch stay as they were.
        if (!RealmUtils.isValid(savedSearch)) {
            RLog.e("Invalid saved search!")
            resultsPreview.removeAllViews()
            return
        }

        // The row is cleared when the stored search fails the check or is not equal to the new
        // one. Rebinding the same search keeps its cells on screen.
        if (!RealmUtils.isValid(this.savedSearch) || savedSearch != this.savedSearch) {
            resultsPreview.removeAllViews()
        }

        this.savedSearch = savedSearch

        titleText.text = savedSearch.getDisplayName()

        val categoriesInfoString = savedSearch.getCategoriesInfoString()
        // GONE removes the line from the vertical layout, so the refinement line moves up beside
        // the title.
        if (StringHelper.isNull(categoriesInfoString)) {
            categoriesText.visibility = GONE
        } else {
            categoriesText.visibility = VISIBLE
            categoriesText.text = categoriesInfoString
        }

        // A null searchParams yields a null string here, which is then judged by
        // StringHelper.notNull.
        val refinementValuesAsString = savedSearch.searchParams?.refinementValuesAsString
        if (StringHelper.notNull(refinementValuesAsString)) {
            refinementText.text = refinementValuesAsString
            refinementText.visibility = VISIBLE
        } else {
            refinementText.visibility = GONE
        }
    }

    fun setListener(listener: SavedSearchHeader.SavedSearchHeaderListener?) {
        this.listener = listener
    }

    /**
     * The callback checks the savedSearch argument captured here, not this.savedSearch, so the
     * loaded search can differ from the bound one.
     */
    fun loadListingsForSavedSearch(savedSearch: SavedSearch?) {
        mainProgressBar.visibility = VISIBLE
        // The callback can arrive after the search was deleted. Results are applied only on
        // success and while both the saved search and the returned search params are still valid;
        // otherwise updateUI hides the spinner and shows the current listings or the empty state.
        val savedSearchRequest = SearchManager.getInstance().fetchAllListingsForSavedSearch(
            savedSearch,
            3
        ) { success, page, message, search, results, totalPages ->
            if (success && RealmUtils.isValid(savedSearch) && RealmUtils.isValid(search.searchParams)) {
                // Clearing before addAll replaces the cache rather than appending to it: a load of
                // 3 results followed by one of 2 leaves 2.
                itemListings.clear()
                itemListings.addAll(results)
            }
            updateUI()
        }

        // A null return is handled as no pending request. updateUI runs at once, hiding the
        // spinner and showing the cached listings or the empty state.
        if (savedSearchRequest == null) {
            updateUI()
        }
    }

    private fun updateUI() {
        mainProgressBar.visibility = GONE
        // The row is rebuilt from scratch on every call, so cells never pile up across repeated
        // loads.
        resultsPreview.removeAllViews()

        if (itemListings.isEmpty()) {
            resultsPreview.visibility = GONE
            noResultsImage.visibility = VISIBLE
            viewListing.setText(R.string.misc_no_results)
        } else {
            resultsPreview.visibility = VISIBLE
            noResultsImage.visibility = GONE
            viewListing.setText(R.string.discover_view_listing)

            // Each cell routes its taps to this view's onClick, where the ItemListingMiniCell
            // branch handles them. A null entry still produces a cell, just without a listing set.
            for (item: ItemListing? in itemListings) {
                val cell = ItemListingMiniCell(context)
                cell.setOnClickListener(this)
                item?.let { cell.setItemListing(it) }
                resultsPreview.addView(
                    cell,
                    ParamBuilder.lin().of(70)
                        .marginX(2)
                        .build()
                )
            }
        }
    }

    override fun onClick(v: View) {
        // While ActionBlocker reports blocked, the tap is dropped entirely.
        if (ActionBlocker.blocked()) {
            return
        }

        if (v is ItemListingMiniCell) {
            if (listener != null) {
                // checkNotNull throws IllegalStateException when the tapped cell's itemListing is
                // null.
                listener!!.onItemListingSelected(checkNotNull(v.itemListing))
            }
        } else {
            if (listener != null) {
                // Any other view, meaning the card or the label, reports the stored savedSearch,
                // which is null until bind has stored one.
                listener!!.onSavedSearchSelected(savedSearch)
            }
        }
    }
}
