/*
 * Shared by the attribute fragments to lay out an attribute FlexboxLayout. When nothing is
 * selected and some items are hidden, the container stays collapsed and the button shows the
 * hidden count. Expanding animates the height change, wraps the container and hides the button.
 */
package com.valdadex.valdadex.syi.attributes

import android.animation.LayoutTransition
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.flexbox.FlexboxLayout
import com.valdadex.valdadex.R
import com.valdadex.valdadex.util.extensions.getHiddenItemsCount
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import com.valdadex.valdadex.util.extensions.wrapHeight

abstract class BaseAttributesFragment : Fragment() {

    protected fun setupAttributesContainerLayout(
        container: FlexboxLayout,
        button: TextView,
        hasNoSelection: Boolean
    ) {

        // When something is already selected, the container is always shown in full.
        if (hasNoSelection) {
            val count = container.getHiddenItemsCount()
            // With zero hidden items there is nothing to reveal, so the container expands and the
            // button is hidden at once.
            if (count == 0) {
                showFullAttributesContainer(container, button)
            } else {
                val text = resources.getString(
                    R.string.syi_attributes_show_all_title,
                    count
                )
                button.visibility = View.VISIBLE
                button.text = text
                button.setPreventDoubleClickListener {
                    showFullAttributesContainer(container, button)
                }
            }
        } else {
            showFullAttributesContainer(container, button)
        }
    }

    private fun showFullAttributesContainer(container: FlexboxLayout, button: TextView) {
        // LayoutTransition does not animate CHANGING by default, so it is enabled here to animate
        // the height change.
        container.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        container.wrapHeight()
        button.visibility = View.GONE
    }
}
