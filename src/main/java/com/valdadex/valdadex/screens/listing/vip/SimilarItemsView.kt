/*
 * Shows a similar-items section: a branded title, a row of tappable category breadcrumbs and a
 * horizontally scrolling list fed by SimilarItemAdapter. setLifecycleOwner must come first,
 * because it creates the adapter; until then setSimilarItems does not deliver its data and
 * similarItemCount reports -1. setItemListing builds the breadcrumb text from the listing's
 * category chain, and setSimilarItems supplies the list. Both calls set this view's visibility, so
 * the later call decides whether the section shows. Taps on items come back from the adapter, and
 * taps on breadcrumb segments come from ProductSpan; both go to the one Listener.
 */
package com.valdadex.valdadex.screens.listing.vip

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexTextView
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.syi.shipping.components.HorizontalSpaceItemDecoration
import com.valdadex.valdadex.util.ValdadexFont
import app.extensions.toColorInt
import com.valdadex.valdadex.util.extensions.toPx

class SimilarItemsView(context: Context, attrs: AttributeSet?)
    : LinearLayout(context, attrs), SimilarItemAdapter.Listener {

    private var itemAdapter: SimilarItemAdapter? = null
    private val appBackground = R.color.appBackground.toColorInt(context)
    private val appText = R.color.appText.toColorInt(context)
    private val appTextPrimary = R.color.appTextPrimary.toColorInt(context)
    private val textTitle = ValdadexTextView(context).apply{
        setTextAppearance(R.style.Headline_H4_Branded)
        gravity = Gravity.CENTER_VERTICAL
    }
    private val textCategoryBreadcrumbs = TextView(context).apply {
        textSize = 13f
        typeface = ValdadexFont.REGULAR
        setLinksClickable(true)
        isClickable = true
        // LinkMovementMethod routes touches to the ProductSpan click spans set on this text;
        // without it the breadcrumb segments would not respond to taps.
        movementMethod = LinkMovementMethod.getInstance()
        setTextColor(appText)
        setLinkTextColor(appTextPrimary)
    }
    private val recyclerView = RecyclerView(context).apply {
        adapter = itemAdapter
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // With clipToPadding off and equal side padding, the first and last cards start inset by
        // the spacing dimension yet still scroll under the padded edges.
        clipToPadding = false
        overScrollMode = View.OVER_SCROLL_NEVER
        addItemDecoration(HorizontalSpaceItemDecoration(16.toPx))
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.spacing_16dp)
        setPadding(horizontalPadding, 0, horizontalPadding, 0)
    }

    private var listener: Listener? = null

    init {
        orientation = VERTICAL
        setBackgroundColor(appBackground)

        // setup layout
        val space16dp = 16
        val space8dp = 8
        val titleParam = ParamBuilder.lin()
            .fillWrapped()
            .marginX(space16dp)
            .marginTop(space16dp)
            .marginBottom(space8dp)
            .build()
        val breadcrumbParam = ParamBuilder.lin()
            .fillWrapped()
            .marginX(space16dp)
            .marginBottom(space8dp)
            .build()
        val recyclerViewParam = ParamBuilder.lin().fillWrapped().build()
        addView(textTitle, titleParam)
        addView(textCategoryBreadcrumbs, breadcrumbParam)
        addView(recyclerView, recyclerViewParam)
    }

    /**
     * Forwards item taps from the adapter to the outside listener; nothing happens if setListener
     * has not been called.
     */
    override fun onViewSimilarItem(itemListing: ItemListing) {
        listener?.onViewSimilarItem(itemListing)
    }

    /**
     * -1 means no adapter exists yet, which buildCategoryPathView treats the same as an empty
     * list.
     */
    val similarItemCount get() = itemAdapter?.itemCount ?: -1

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        itemAdapter = SimilarItemAdapter(this, lifecycleOwner, context)
        recyclerView.adapter = itemAdapter
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * A listing id of zero or below sets the link color to the plain text color, so breadcrumbs
     * look like ordinary text while their spans still react to taps.
     */
    fun setItemListing(itemListing: ItemListing, title: String, showBreadcrumbs: Boolean) {
        if (itemListing.id <= 0) {
            textCategoryBreadcrumbs.setLinkTextColor(appText)
        }
        textTitle.text = title
        textCategoryBreadcrumbs.visibility = if (showBreadcrumbs) View.VISIBLE else View.GONE
        // Passing null when breadcrumbs are hidden skips building the text and lets the section
        // collapse if no similar items are loaded.
        buildCategoryPathView(if (showBreadcrumbs) itemListing.category else null)
    }

    fun setSimilarItems(similarItems: List<ItemListing>?) {
        // Null and empty lists hide the whole section and leave the adapter's previous items in
        // place.
        visibility = if (similarItems.isNullOrEmpty()) GONE else VISIBLE
        if (!similarItems.isNullOrEmpty()) {
            itemAdapter?.updateSimilarItems(similarItems)
        }
    }

    /**
     * Inner, so listener is read at click time and a listener set after the text was built is
     * still used.
     */
    private inner class ProductSpan(private val category: ProductCategory) : ClickableSpan() {
        /**
         * The base call applies the TextView's link color; only the underline is dropped.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
        override fun onClick(widget: View) {
            listener?.onShowProductCategory(category)
        }
    }

    private fun buildCategoryPathView(productCategory: ProductCategory?) {
        // Hides the entire section only when there is no category and the adapter has no items or
        // does not exist (count -1). A null category with loaded items leaves the section visible.
        visibility = if (productCategory == null && similarItemCount <= 0) GONE else VISIBLE
        if (productCategory == null) return

        val navList = buildNavList(productCategory)
        val spannableStringBuilder = SpannableStringBuilder()
        // Example: a chain Root, Sub, Leaf yields the three names joined by the separator, each
        // name covered by its own ProductSpan.
        navList.forEachIndexed { index, category ->
            if (index != 0) spannableStringBuilder.append(" \u2023 ")
            // Non-breaking spaces keep a multi-word name on one line, so wrapping happens only at
            // the separators.
            val named = category?.name?.trim { it <= ' ' }?.replace(" ", "\u00A0")
            named?.let {
                spannableStringBuilder.append(it)
            }
            // The span start is measured back from the end by the appended name's length; a null
            // name yields a zero-length span.
            val spanStart = spannableStringBuilder.length - (named?.length ?: 0)
            val spanEnd = spannableStringBuilder.length
            category?.let {
                val span = ProductSpan(it)
                spannableStringBuilder.setSpan(span, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        textCategoryBreadcrumbs.text = spannableStringBuilder
    }

    /**
     * Walks up parentCategory from the given category, inserting each at the front so the list
     * runs from the topmost kept ancestor down to the given category. Entries are never null,
     * because the loop continues only on a non-null parent.
     */
    private fun buildNavList(productCategory: ProductCategory): List<ProductCategory?> {
        val list = mutableListOf<ProductCategory?>()
        var category: ProductCategory? = productCategory
        var depth = 0
        do {
            list.add(0, category)
            category = category?.parentCategory
            depth++
        } while (category != null && depth <= 4)  // at most five levels
        return list
    }

    /**
     * Extends the adapter's listener so one object handles both item taps and breadcrumb taps.
     */
    interface Listener: SimilarItemAdapter.Listener {
        fun onShowProductCategory(category: ProductCategory)
    }
}
