/*
 * Builds one list row that shows a refinement value's text with a check mark, with a ripple
 * foreground taken from the theme. The check state lives only in the check mark icon's visibility:
 * setChecked, toggleChecked and the public setters all read or write it. The "all" row and the
 * "near me" row are special cases that set their own text. convert reuses an existing cell when it
 * can, so a reused cell keeps whatever text and check state it had until a setter runs.
 */
package com.valdadex.valdadex.screens.results.refine.components

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.RefinementValueCellBinding
import com.valdadex.valdadex.models.search.RefinementValue

/**
 * Row showing a refinement value with a check mark
 */

class RefinementValueCell(context: Context) : ConstraintLayout(context) {

    private val binding: RefinementValueCellBinding =
            RefinementValueCellBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = ParamBuilder.lin().of(ViewGroup.LayoutParams.MATCH_PARENT, 50).build()
        background = ResourcesCompat.getDrawable(resources, R.color.appBackground, context.theme)

        val typedValue = TypedValue()
        // resolveAttribute with resolveRefs true returns the resource id of the theme's
        // selectableItemBackground, which becomes the touch feedback drawn over the row.
        context.theme.resolveAttribute(R.attr.selectableItemBackground, typedValue, true)
        foreground = ContextCompat.getDrawable(context, typedValue.resourceId)
    }

    fun makeAll(selected: Boolean) {
        setChecked(selected)
        binding.valueText.setText(R.string.misc_all)
    }

    /**
     * Always hides the check mark, so a "near me" row never shows as selected.
     */
    fun setNearMe() {
        binding.valueText.setText(R.string.filter_near_me)
        binding.checkMarkIcon.visibility = View.GONE
    }

    private fun setChecked(isChecked: Boolean) {
        binding.checkMarkIcon.visibility = if (isChecked) View.VISIBLE else View.GONE
    }

    /**
     * Only VISIBLE counts as checked, so a GONE or INVISIBLE mark becomes VISIBLE and a VISIBLE
     * one becomes GONE.
     */
    fun toggleChecked() {
        val isVisible = binding.checkMarkIcon.visibility == View.VISIBLE
        binding.checkMarkIcon.visibility = if (isVisible) View.GONE else View.VISIBLE
    }

    fun setRefinementValue(refinementValue: RefinementValue, selected: Boolean) {
        setChecked(selected)
        binding.valueText.text = refinementValue.name
    }

    companion object {

        /**
         * Reuses the given view only if it is already a RefinementValueCell; null or any other
         * view type gets a new cell.
         */
        fun convert(view: View?, context: Context): RefinementValueCell =
                if (view is RefinementValueCell) view else RefinementValueCell(context)
    }
}
