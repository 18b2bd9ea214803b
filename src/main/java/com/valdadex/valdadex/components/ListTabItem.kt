/*
 * A tab label laid out as a horizontal row: spacer, optional live icon, title, spacer and badge
 * count, centred in a RelativeLayout. selectTab swaps the title's text style and hides both
 * spacers while the tab is selected. setBadgeCount remembers the last count so it can skip
 * redundant text updates. setIsLive reveals the live icon and returns it so the caller can adjust
 * it further.
 */
package com.valdadex.valdadex.components

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.screens.live.sections.LiveIconView
import com.valdadex.valdadex.util.extensions.toPx

class ListTabItem(context: Context) : RelativeLayout(context) {

    private val title: ValdadexTextView
    private val countView: ValdadexTextView
    private val liveIconView: LiveIconView
    /**
     * Last value passed to setBadgeCount, used to skip updates when the same count repeats.
     */
    private var currentCount: Int = 0
    /**
     * Spacers 1 wide on either side of the icon and title; they are visible only while the tab is
     * unselected.
     */
    private val emptyView1: View
    private val emptyView2: View

    init {
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(8.toPx, paddingTop, 8.toPx, paddingBottom)
        }

        addView(container, ParamBuilder.rel().wrapFilled().centerHorizontal().build())

        emptyView1 = View(context)
        container.addView(emptyView1, ParamBuilder.lin().of(1, WRAP_CONTENT).build())

        liveIconView = LiveIconView(context)
        // The live icon starts hidden and not live; only setIsLive makes it visible.
        liveIconView.isLive = false
        liveIconView.visibility = View.GONE

        liveIconView.let { liveIconView ->
            container.addView(liveIconView, ParamBuilder.lin()
                .of(16, 12)
                .centerVertical()
                .marginRight(4)
                .build())
        }

        title = ValdadexTextView(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setTextAppearance(R.style.Text_Tab_Unselected)
            isSingleLine = true
        }

        container.addView(title, ParamBuilder.lin().wrapFilled().build())

        emptyView2 = View(context)
        container.addView(emptyView2, ParamBuilder.lin().of(1, WRAP_CONTENT).build())

        // The ContextThemeWrapper applies the badge style as this view's theme, so its default
        // look comes from Text_BadgeCount.
        countView = ValdadexTextView(ContextThemeWrapper(context, R.style.Text_BadgeCount)).apply {
            gravity = Gravity.CENTER
        }

        container.addView(
            countView,
            ParamBuilder.lin().of(24, 24)
                .centerVertical()
                .marginLeft(4).build()
        )
    }

    fun setTitle(title: Int) {
        this.title.setText(title)
    }

    fun setTitle(title: String) {
        this.title.text = title
    }

    fun setTitleColor(@ColorRes color: Int) {
        title.setTextColor(ResourcesCompat.getColor(resources, color, context.theme))
    }

    /**
     * Zero hides the badge; a nonzero count updates text and visibility only when it differs from
     * the last one. For example, 3 shows "3", a second 3 does nothing, 0 hides it, and a later 3
     * shows "3" again because currentCount was reset to 0.
     */
    fun setBadgeCount(count: Int) {
        if (count == 0) {
            countView.visibility = View.GONE
        } else if (this.currentCount != count) {
            countView.visibility = View.VISIBLE
            countView.text = "$count"
        }
        currentCount = count
    }

    fun selectTab(selected: Boolean) {
        title.setTextAppearance(
            if (selected) {
                R.style.Text_Tab
            } else {
                R.style.Text_Tab_Unselected
            }
        )
        emptyView1.visibility = if (selected) {
            View.GONE
        } else {
            View.VISIBLE
        }
        emptyView2.visibility = if (selected) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Makes the icon visible even when isLive is false; nothing here hides it again.
     */
    fun setIsLive(isLive: Boolean): LiveIconView {
        liveIconView.visibility = View.VISIBLE
        liveIconView.isLive = isLive
        return liveIconView
    }

}
