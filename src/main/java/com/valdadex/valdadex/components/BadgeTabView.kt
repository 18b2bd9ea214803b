/*
 * Shows one tab title in two text views, only one of which is visible depending on selection, plus
 * a numeric badge in a third view. Callers set the title once, flip setSelectedState as the tab
 * changes and push counts through setBadgeCount, which remembers the last count it saw.
 */
package com.valdadex.valdadex.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.extensions.dpToPx
import app.ui.binding.FrameTextBinding2

class BadgeTabView(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : ConstraintLayout(context, attrs, style) {

    private val binding: FrameTextBinding2

    init {
        binding = FrameTextBinding2.inflate(LayoutInflater.from(context), this)

        val padding = 4.dpToPx()
        // Only the horizontal padding is replaced with 4 dp; top and bottom keep their current
        // values.
        setPadding(padding, paddingTop, padding, paddingBottom)
    }

    fun setSelectedState(selected: Boolean) {
        // Both copies always hold the same title, so this swaps which one is seen; INVISIBLE keeps
        // the hidden copy's layout space, unlike GONE.
        binding.subtitleText.apply { visibility = if (selected) INVISIBLE else VISIBLE }
        binding.footerText.apply { visibility = if (selected) VISIBLE else INVISIBLE }
    }

    fun setTitle(resourceId: Int) {
        binding.subtitleText.setText(resourceId)
        binding.footerText.setText(resourceId)
    }

    fun setTitle(text: String?) {
        binding.subtitleText.text = text
        binding.footerText.text = text
    }

    private var badgeCount: Int = 0

    fun setBadgeCount(count: Int) {
        binding.titleText.apply {
            // Zero hides the badge and is stored as the last count, so counts 3, 0, 3 show it,
            // hide it and show it again.
            if (count == 0) {
                visibility = GONE
            } else if (badgeCount != count) {
                // Only refresh the badge when the count changed
                visibility = VISIBLE
                text = count.toString()
            }
        }
        badgeCount = count
    }
}
