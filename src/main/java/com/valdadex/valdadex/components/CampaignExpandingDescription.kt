/*
 * Shows a description clamped to three lines, with a toggle that expands it fully and collapses it
 * again; the toggle appears only when the text is cut or already expanded.
 */
package com.valdadex.valdadex.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import databinding.ExpandingDescriptionBinding
import res.StringRes
import ui.ViewSetup

class CampaignExpandingDescription @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var expanded = false
    private val binding: ExpandingDescriptionBinding
    /**
     * Kept in one field so setText can remove this same instance before adding it again, so the
     * listener is never registered twice.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { updateToggleVisibility() }

    init {
        ViewSetup.setUp(this)
        orientation = VERTICAL
        binding = ExpandingDescriptionBinding.inflate(LayoutInflater.from(context), this)
        binding.toggleDescriptionSize.setOnClickListener { onToggleClicked(it) }
    }

    private fun onToggleClicked(view: View) {
        expanded = !expanded
        binding.toggleDescriptionSize.setText(if (expanded) StringRes.Campaign_Expanding_Show_Less else StringRes.Campaign_Expanding_Show_More)
        // The 3 here must match the threshold used in updateToggleVisibility.
        binding.firstText.maxLines = if (expanded) Int.MAX_VALUE else 3
        updateToggleVisibility()
    }

    private fun updateToggleVisibility() {
        val multiline = binding.firstText.maxLines > 3
        val lastLine = binding.firstText.lineCount
        // A positive ellipsis count on the last laid-out line means the text was cut; the zero
        // check avoids reading line -1 before any text has been laid out.
        val ellipsized = lastLine > 0 && binding.firstText.layout.getEllipsisCount(lastLine - 1) > 0
        // A collapsed text that fits within three lines gets no toggle.
        binding.toggleDescriptionSize.visibility = if (ellipsized || multiline) View.VISIBLE else GONE
    }

    fun setText(text: String) {
        binding.firstText.text = text
        binding.firstText.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        binding.firstText.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

}
