/*
 * Card-style base page for the saved search pager. On construction it fills its parent with
 * horizontal margins and applies the card background drawable. It then pins a search icon over a
 * ribbon drawable at its left edge, and subclasses add their own content on top of this chrome.
 */
package com.valdadex.valdadex.screens.category.components.savedsearch

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.res.ResourcesCompat

import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.util.extensions.toPx

open class BaseSavedSearchPage(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(
    context,
    attrs,
    defStyleAttr
) {
    init {
        layoutParams = ParamBuilder.rel().filled().marginX(R.dimen.spacing_8dp).build()
        background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.bg_saved_search_card,
            context.theme
        )
        // Runs from init, so the icon is the first child, and children added later by subclass
        // initializers draw above it.
        addView()
    }

    private fun addView() {
        val icon = ImageView(context)
        icon.background = ResourcesCompat.getDrawable(
            icon.resources,
            R.drawable.saved_search_ribbon,
            icon.context?.theme
        )
        icon.setImageResource(R.drawable.ic_search)
        val padding = 5.toPx
        icon.setPadding(padding, 0, padding, 8.toPx)
        val params = ParamBuilder.rel().of(24, 38).marginLeft(20).build()
        addView(icon, params)
    }
}
