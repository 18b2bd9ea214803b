/*
 * Builds its child views in code: a fixed frame holding the icon, with the badge and the dot
 * overlaid at its top-end corner, above a one-line label. setSelectedState is the one place where
 * icon, tint and label colour are applied, so setIcons runs it again with the stored selection.
 * The badge and the dot share a corner, and the badge wins.
 */
package home

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.widget.ImageViewCompat
import com.google.android.material.color.MaterialColors

/**
 * The view of one bottom tab: icon over title, a count badge and, for the profile tab, a dot.
 * Selected and unselected tabs differ in icon and colour.
 */
class MainTabItem(context: Context) : LinearLayout(context) {

    private val icon = ImageView(context)
    private val label = TextView(context)
    private val badge = TextView(context)
    private val dot = View(context)
    /**
     * Drawable resources for each state; 0 means none and clears the icon.
     */
    private var selectedIcon = 0
    private var unselectedIcon = 0
    /**
     * Kept so that later selection changes reapply the same tint choice.
     */
    private var tintIcons = true
    private var tabSelected = false

    /**
     * Resolved from the theme once, at construction; black and gray are used when the attribute
     * cannot be resolved.
     */
    private val selectedColor =
        MaterialColors.getColor(this, com.google.android.material.R.attr.colorPrimary, Color.BLACK)
    private val unselectedColor =
        MaterialColors.getColor(this, android.R.attr.textColorSecondary, Color.GRAY)

    @StringRes
    var title: Int = 0
        set(value) {
            field = value
            // 0 means no string resource, so the label is cleared instead of calling setText with
            // 0.
            if (value != 0) label.setText(value) else label.text = null
        }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val pad = dp(6)
        setPadding(0, pad, 0, pad)
        val iconFrame = FrameLayout(context)
        // The 24dp icon is centred in a 40 by 28 dp frame, leaving room at the corner for the
        // badge and dot.
        iconFrame.addView(icon, FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER))
        badge.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            minWidth = dp(16)
            setPadding(dp(4), 0, dp(4), 0)
            background = pill(MaterialColors.getColor(this, com.google.android.material.R.attr.colorError, Color.RED))
            visibility = GONE
        }
        // A fixed 16dp height with a 16dp minimum width and 8dp corners makes one digit a circle
        // and longer text a pill.
        iconFrame.addView(badge, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP or Gravity.END))
        dot.background = pill(MaterialColors.getColor(this, com.google.android.material.R.attr.colorError, Color.RED))
        dot.visibility = GONE
        iconFrame.addView(dot, FrameLayout.LayoutParams(dp(8), dp(8), Gravity.TOP or Gravity.END))
        addView(iconFrame, LayoutParams(dp(40), dp(28)))
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        label.maxLines = 1
        addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Applies the unselected colours from the start; no icon shows until setIcons gives one.
        setSelectedState(false)
    }

    /** tint false keeps the icons' own colours, as for a profile picture. */
    fun setIcons(@DrawableRes selected: Int, @DrawableRes unselected: Int, tint: Boolean = true) {
        selectedIcon = selected
        unselectedIcon = unselected
        tintIcons = tint
        // Re-applies the current state so that new icons show at once.
        setSelectedState(tabSelected)
    }

    fun setSelectedState(selected: Boolean) {
        tabSelected = selected
        // Also sets the view's own selected flag, which selector drawables and state lists read.
        isSelected = selected
        val color = if (selected) selectedColor else unselectedColor
        val res = if (selected) selectedIcon else unselectedIcon
        if (res != 0) icon.setImageResource(res) else icon.setImageDrawable(null)
        // A null tint list leaves the drawable's own colours.
        ImageViewCompat.setImageTintList(icon, if (tintIcons) ColorStateList.valueOf(color) else null)
        label.setTextColor(color)
    }

    /** A count above zero shows the badge; 100 and more show as 99+. */
    fun setBadgeCount(count: Int) {
        badge.visibility = if (count > 0) VISIBLE else GONE
        // The text is set even when the badge is hidden, so a count of 0 writes "0" into a gone
        // view.
        badge.text = if (count > 99) "99+" else count.toString()
        // Only a positive count touches the dot; zero leaves it as it was.
        if (count > 0) dot.visibility = GONE
    }

    /** Unread messages and offers share the one badge. */
    fun setBadgeCounts(messages: Int, offers: Int) {
        // Negative counts are clamped to 0 before summing, so -3 messages and 2 offers give a
        // badge of 2.
        setBadgeCount(messages.coerceAtLeast(0) + offers.coerceAtLeast(0))
    }

    /** The profile tab shows a dot while something in the profile needs attention. */
    fun setProfileBadge(count: Int) {
        // The dot reads the badge's current visibility, so the order of calls matters: a later
        // positive setBadgeCount hides the dot again.
        dot.visibility = if (count > 0 && badge.visibility != VISIBLE) VISIBLE else GONE
    }

    /**
     * A rounded rectangle with 8dp corners, shared by the badge and the dot; the 8dp dot becomes a
     * circle.
     */
    private fun pill(color: Int) = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = dp(8).toFloat()
        setColor(color)
    }

    /**
     * toInt drops the fraction, so 6dp at density 1.5 gives 9px and 5dp gives 7px, not 7.5.
     */
    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
}
