/*
 * Shows an icon, a small hint dot and a one-line title stacked in the center, with a rounded count
 * bubble laid over the top and shifted right of center. Callers set both icons with setIcons, then
 * call applySelection, which dims or restores the icon and title and swaps between the two stored
 * drawables. Counts arrive through bindCounts, which can show two numbers, or through
 * bindBadgeCount, which shows one. Both restyle the bubble and then tint its leading drawable, and
 * both rely on badgeCount to skip rewriting an unchanged label.
 */
package app.feedback2

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import app.extensions.setCompoundDrawables
import app.extensions.toColorInt2
import app.layout.ViewPaddingHelper
import app.layout3.ParamBuilder
import app.resources2.R
import com.valdadex.valdadex.components.ValdadexTextView
import kotlin.math.min
import ui.shapes.RoundedRectDrawable
import util.DensityUtils

class BadgeView(context: Context) : RelativeLayout(context) {

    /**
     * Alpha for the unselected look; applySelection switches between this and full opacity.
     */
    private val dimmedAlpha = 0.6f
    private val defaultTint = R.ResourceIdsMain.resourceLowerR.toColorInt2(context)
    private val backgroundColor = R.ResourceIdsMain.resourceLowerS0.toColorInt2(context)
    private val textColor = R.ResourceIdsMain.resourceLowerV0.toColorInt2(context)
    private val activeTint = R.ResourceIdsMain.resourceLowerQ0.toColorInt2(context)

    private val icon: ImageView
    private val countText: ValdadexTextView
    private val hintIcon: View
    private val titleText: ValdadexTextView

    /**
     * Drawable ids stored by setIcons and read by applySelection; both stay 0 until setIcons runs.
     */
    private var selectedIcon = 0
    private var unselectedIcon = 0
    /**
     * Holds the last label drawn. updateLabel stores the text's hash here, setBadgeCount stores
     * the raw count, and 0 means nothing is shown. Each bind compares against it to decide whether
     * to rewrite the bubble.
     */
    private var badgeCount: Int = 0

    init {
        // Vertical container
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
        val containerParams = ParamBuilder.newRelative()
            .wrapContent().centerInParent()
        addView(container, containerParams.getLayoutParams())

        // Icon
        icon = AppCompatImageView(context).apply {
            // Starts tinted and dimmed, which matches the unselected state that applySelection
            // restores.
            setColorFilter(activeTint)
            scaleType = ImageView.ScaleType.FIT_XY
            alpha = dimmedAlpha
        }
        val iconParams = ParamBuilder.newLinear()
            .setSize(22, 22).centerHorizontal()
        container.addView(icon, iconParams.getLayoutParams())

        // Count text
        countText = object : ValdadexTextView(ContextThemeWrapper(getContext(), R.ThemeResourceIds.countTextTheme)) {
            override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
                super.onSizeChanged(w, h, oldw, oldh)
                // Shifts the bubble right by half its width plus 5dp, capped so its right edge
                // stays inside the badge. At 1x density, w=40 in a 100-wide badge gives min(25,
                // 30)=25. In a 60-wide badge it gives min(25, 10)=10, which puts the right edge
                // exactly at 60.
                translationX = min(DensityUtils.dpToPx(5f) + w / 2, (this@BadgeView.width - w) / 2).toFloat()
            }
        }.apply {
            textSize = 10f
            gravity = Gravity.CENTER
            // Stays hidden until a nonzero count arrives.
            visibility = View.GONE
            minimumWidth = DensityUtils.dpToPx(18f)
            minimumHeight = DensityUtils.dpToPx(18f)
        }
        // Initial padding only; both bind methods replace it with 6 by 2.
        ViewPaddingHelper.setAxisPadding(2, 2, countText)
        val countParams = ParamBuilder.newRelative()
            .wrapContent().centerHorizontallyInParent().marginTop(5)
        addView(countText, countParams.getLayoutParams())

        // Hint icon below the icon
        hintIcon = AppCompatImageView(context).apply {
            setImageResource(R.DrawableRefs.resL8)
            // INVISIBLE rather than GONE keeps the dot's slot, so the title does not move when
            // bindCounts toggles it.
            visibility = View.INVISIBLE
        }
        val hintParams = ParamBuilder.newLinear()
            .setSize(5, 5).centerHorizontal().marginTop(2)
        container.addView(hintIcon, hintParams.getLayoutParams())

        // Title
        titleText = ValdadexTextView(context).apply {
            setTextAppearance(R.ThemeResourceIds.titleTextAppearance)
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
            alpha = dimmedAlpha
        }
        val titleParams = ParamBuilder.newRelative()
            .wrapContent()
            .centerHorizontallyInParent()
            .marginBottom(2)
        container.addView(titleText, titleParams.getLayoutParams())

        // Fills whatever parent this view is added to.
        layoutParams = ParamBuilder.create().matchParent().getLayoutParams()
    }

    private fun updateLabel(question: Int, answer: Int) {
        // A sum of zero hides the badge and resets badgeCount, so the next nonzero label is
        // always redrawn.
        if (question + answer == 0) {
            countText.visibility = View.GONE
            badgeCount = 0
            return
        }

        // For example, question 3 with answer 0 gives "  3", question 0 with answer 2 gives "2",
        // and both together give "  3 | 2". The separator is added only when something was already
        // appended.
        val builder = StringBuilder()
        if (question != 0) {
            builder.append(" ").append(' ').append(question)
        }
        if (answer != 0) {
            if (builder.isNotEmpty()) builder.append(" | ")
            builder.append(answer)
        }

        val newText = builder.toString()
        // The hash stands in for the text in badgeCount, so an identical label skips the view
        // updates. A different string with the same hash would be skipped too.
        val newHash = newText.hashCode()
        if (badgeCount != newHash) {
            countText.apply {
                visibility = View.VISIBLE
                text = newText
                // Only a positive question count gets the leading drawable; a negative one still
                // prints but with drawable id 0.
                countText.setCompoundDrawables(
                    if (question > 0) R.DrawableRefs.resLowerQ6 else 0
                )
            }
        }
        badgeCount = newHash
    }

    fun applySelection(isSelected: Boolean) {
        // Relies on setIcons having run first; otherwise both drawable ids are 0.
        titleText.alpha = if (isSelected) 1f else dimmedAlpha
        icon.alpha = if (isSelected) 1f else dimmedAlpha
        icon.setImageResource(if (isSelected) selectedIcon else unselectedIcon)
    }

    fun setIcons(selectedResId: Int, unselectedResId: Int, selectedTint: Boolean = true) {
        selectedIcon = selectedResId
        unselectedIcon = unselectedResId
        icon.setImageResource(unselectedResId)
        // A transparent filter leaves the drawable's own colours visible instead of the active
        // tint.
        icon.setColorFilter(if (selectedTint) activeTint else Color.TRANSPARENT)
    }

    fun bindCounts(question: Int, answer: Int) {
        // Shows the dot whenever the two counts sum to nonzero, the same test updateLabel uses to
        // hide the bubble.
        hintIcon.visibility = if (question + answer == 0) View.INVISIBLE else View.VISIBLE
        // Styling comes before updateLabel, so the bubble is restyled even when its text is
        // unchanged.
        countText.background = RoundedRectDrawable(backgroundColor)
            .setCornerRadius(9f)
        countText.setTextColor(textColor)
        ViewPaddingHelper.setAxisPadding(6, 2, countText)
        updateLabel(question, answer)
        // Must run after updateLabel, because that call may replace the leading drawable; tinting
        // first would leave the new drawable untinted.
        countText.getCompoundDrawables().getOrNull(0)?.setTint(textColor)
    }

    /**
     * Single-count variant: same styling, but the label is the bare number with no drawable.
     */
    fun bindBadgeCount(question: Int) {
        countText.background = RoundedRectDrawable(backgroundColor)
            .setCornerRadius(9f)
        countText.setTextColor(textColor)
        ViewPaddingHelper.setAxisPadding(6, 2, countText)
        setBadgeCount(question)
        countText.getCompoundDrawables().getOrNull(0)?.setTint(textColor)
    }

    fun setBadgeCount(question: Int) {
        when {
            // Zero hides the bubble and an equal count leaves it untouched; otherwise the plain
            // number replaces any earlier text and clears the drawable.
            question == 0 -> countText.visibility = View.GONE
            badgeCount != question -> {
                countText.visibility = View.VISIBLE
                countText.text = question.toString()
                countText.setCompoundDrawables(0)
            }
        }
        badgeCount = question
    }

    fun setTitle(resId: Int) {
        titleText.setText(resId)
    }
}
