/*
 * Builds one row of the category list as a fixed-height RelativeLayout: a single-line title on the
 * left, a count text just left of a tinted forward arrow, and a divider along the bottom. The
 * child views are created once in init, and setCategorySuggestion rewrites their text and title
 * typeface each time a suggestion is bound, so a reused cell carries no stale state. convert lets
 * an adapter recycle an existing cell instead of building a new one.
 */
package com.valdadex.valdadex.components.categorypicker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexTextView
import com.valdadex.valdadex.models.search.SearchCategorySuggestion
import com.valdadex.valdadex.util.ValdadexFont
import com.valdadex.valdadex.util.ValdadexFormatter
import app.extensions.toColorInt

/**
 * A refinement cell for the category page
 */
@SuppressLint("ViewConstructor")
class CategoryRefinementCell(context: Context) : RelativeLayout(context) {

    private val titleText: ValdadexTextView
    private val valueText: ValdadexTextView

    /**
     * Resolved once and shared by the title text colour and the arrow tint.
     */
    private val appText = R.color.appText.toColorInt(context)

    init {
        setBackgroundColor(R.color.appBackground.toColorInt(context))
        layoutParams = ParamBuilder.abs().of(ViewGroup.LayoutParams.MATCH_PARENT, 50).build()

        titleText = ValdadexTextView(context)
        titleText.setTextSize(13f)
        titleText.typeface = ValdadexFont.REGULAR
        titleText.gravity = Gravity.CENTER_VERTICAL
        titleText.setTextColor(appText)
        titleText.ellipsize = TextUtils.TruncateAt.END
        titleText.setSingleLine()

        addView(titleText, ParamBuilder.rel().filled().marginLeft(16).build())

        val arrow = ImageView(context)
        arrow.setImageResource(R.drawable.ic_arrow_forward_fat)
        arrow.setColorFilter(appText, PorterDuff.Mode.SRC_IN)
        addView(arrow, ParamBuilder.rel().of(16, ViewGroup.LayoutParams.MATCH_PARENT).alignRight().marginRight(20).setGravity(Gravity.CENTER).build())

        valueText = ValdadexTextView(context)
        valueText.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        valueText.setTextColor(R.color.appTextSecondary.toColorInt(context))
        valueText.typeface = ValdadexFont.LIGHT
        valueText.setTextSize(13f)

        // The value text fills the row but ends left of the arrow, and END gravity keeps the count
        // right-aligned against it.
        addView(valueText, ParamBuilder.rel().filled().leftOf(arrow).marginRight(5).build())

        val divider = View(context)
        divider.setBackgroundColor(R.color.appDivider.toColorInt(context))

        addView(divider, ParamBuilder.rel().of(ViewGroup.LayoutParams.MATCH_PARENT, R.dimen.divider_height).alignBottom().build())
    }

    /**
     * Applies the refinement to the cell with corresponding title and value.
     *
     * @param categorySuggestion the category suggestion to render
     */
    fun setCategorySuggestion(categorySuggestion: SearchCategorySuggestion) {
        // A negative count shows empty text, so only the title is visible; zero or more is
        // formatted.
        if (categorySuggestion.count >= 0) {
            valueText.text = ValdadexFormatter.formatCountString(categorySuggestion.count)
        } else {
            valueText.text = ""
        }

        // Both branches set the typeface because a recycled cell may still be bold from an earlier
        // chosen suggestion.
        if (categorySuggestion.isChosenAndLastLevel) {
            titleText.typeface = ValdadexFont.BOLD
        } else {
            titleText.typeface = ValdadexFont.REGULAR
        }
        // A null productCategory leaves the title empty.
        titleText.text = categorySuggestion.productCategory?.name
    }

    companion object {

        /**
         * Returns the given view when it is already a CategoryRefinementCell; null or any other
         * view yields a new cell.
         */
        fun convert(view: View?, context: Context): CategoryRefinementCell {
            return if (view is CategoryRefinementCell) view else CategoryRefinementCell(context)
        }
    }

}
