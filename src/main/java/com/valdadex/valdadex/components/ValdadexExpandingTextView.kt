/*
 * Shows HTML-derived plain text that starts clipped to a short fixed height, with a fade strip and
 * a show-all button, and grows to its full height when that button is clicked. setCollapsibleText
 * converts the text, measures it in a detached TextView against a pixel cut-off and stores whether
 * it can expand. updateExpandedState then applies one of two layouts to the content, fade and
 * button views. The collapsed flag carries the state between calls and reads true when the text is
 * shown in full, so after an expansion, or after text that fits, later texts are also shown in
 * full.
 */
package com.valdadex.valdadex.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import app.layout3.ParamBuilder
import app.core.AppFonts
import app.device.ScreenMetrics
import app.extensions.dpToPx
import app.layout.ViewPaddingHelper
import app.resources2.DrawableRefs
import app.resources2.ResourceIds2
import app.resources2.ResourceIdsMain
import app.resources2.ThemeResourceIds
import strings.toPlainText
import app.text2.TextUtils2 as StringUtils

class ValdadexExpandingTextView(
    context: Context,
    attributeSet: AttributeSet?,
) : LinearLayout(
        context,
        attributeSet,
    ) {
    /**
     * Never added to this layout; it is only measured, with its own 12 size, light font and bottom
     * padding, to decide whether text is tall enough to clip.
     */
    private val measureView = TextView(context)

    private val showAllButton = TextView(context)
    private val contentView = TextView(context)
    private val fadeView = View(context)

    var onExpandedListener: (() -> Unit)? = null

    /** The text is clipped and its show-more button is showing. */
    val isShowMore: Boolean
        get() = showAllButton.visibility == View.VISIBLE

    /**
     * True means the full text is showing; the init call sets it to false, which is the clipped
     * state.
     */
    private var collapsed = true
    /**
     * False when the last text was blank or fit under the cut-off; updateExpandedState then always
     * applies the full layout.
     */
    private var expandable = true

    init {

        // Create Main Layout
        orientation = LinearLayout.VERTICAL

        // Create Text View
        contentView.setTextAppearance(ThemeResourceIds.textAppearance)
        contentView.gravity = Gravity.START
        contentView.setLineSpacing(16.0f, 1.0f)
        contentView.setText(ResourceIds2.contentPlaceholder)
        contentView.setTextIsSelectable(true)

        // Add Views
        addView(
            contentView,
            ParamBuilder
                .linear()
                .matchWidthWrapHeight()
                .layoutParams,
        )

        // Create Measure View
        measureView.textSize = 12f
        measureView.typeface = AppFonts.light
        measureView.setGravity(Gravity.START)
        ViewPaddingHelper.setBottomPadding(10, measureView)
        measureView.layoutParams = ParamBuilder.create().matchParent().layoutParams

        // Create Fade View
        fadeView.setBackgroundResource(DrawableRefs.fadeBackground)
        // Shifted up by 30 dp so the fade overlays the bottom of the clipped text instead of
        // sitting below it.
        fadeView.translationY = -dpToPx(30).toFloat()
        addView(
            fadeView,
            ParamBuilder
                .linear()
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, 30)
                .layoutParams,
        )

        // Create Show All Button
        showAllButton.textSize = 14f
        showAllButton.typeface = AppFonts.light
        showAllButton.setTextColor(ResourcesCompat.getColor(resources, ResourceIdsMain.accentColor, context.theme))
        showAllButton.setText(ResourceIds2.showAllText)
        showAllButton.gravity = Gravity.CENTER
        showAllButton.setOnClickListener {

            updateExpandedState(!collapsed, forced = false)
        }
        showAllButton.translationY = -dpToPx(10).toFloat()
        addView(
            showAllButton,
            ParamBuilder
                .linear()
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, 20)
                .marginBottom(10)
                .layoutParams,
        )

        // Set Initial Expanded State
        updateExpandedState(false, forced = true)
    }

    /**
     * Applies the full layout (button and fade gone, wrap-content height) when displayShowAllBtn
     * is true or expansion is impossible, else the clipped one (50 height, button and fade
     * visible). Unforced calls that match the current state do nothing; for example, a click while
     * collapsed is false passes true and expands. The listener fires before each applied change,
     * including forced ones that change nothing.
     */
    private fun updateExpandedState(
        displayShowAllBtn: Boolean,
        forced: Boolean,
    ) {
        var showAllBtn = displayShowAllBtn
        if (forced || showAllBtn != collapsed) {
            if (!expandable) {
                showAllBtn = true
            }
            onExpandedListener?.invoke()
            showAllButton.visibility = if (showAllBtn) View.GONE else View.VISIBLE
            collapsed = showAllBtn
            val textLayoutParams =
                ParamBuilder
                    .forLinear(contentView)
                    .setSize(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        if (showAllBtn) ViewGroup.LayoutParams.WRAP_CONTENT else 50,
                    ).layoutParams
            contentView.layoutParams = textLayoutParams
            fadeView.visibility = if (showAllBtn) View.GONE else View.VISIBLE
        }
    }

    fun hideFade() {
        fadeView.setBackgroundResource(DrawableRefs.alternateFadeBackground)
    }

    fun setCollapsibleText(
        text: String?,
        cutOffHeight: Int = dpToPx(55),
    ) {
        if (StringUtils.isBlankOrNull(text)) {
            contentView.visibility = View.GONE
            expandable = false
            // Blank text hides the content and forces the full layout, so neither button nor fade
            // shows.
            updateExpandedState(collapsed, forced = true)
        } else {
            contentView.visibility = View.VISIBLE
            contentView.text = HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY).toPlainText()
            val exceedsHeight = exceedsCutOffHeight(contentView.text.toString(), cutOffHeight)
            expandable = exceedsHeight
            // Passing the current state keeps an expanded view expanded for new long text, while a
            // clipped view stays clipped.
            updateExpandedState(collapsed, forced = true)
        }
    }

    fun setTextAppearance(
        res: Int,
    ) {
        contentView.setTextAppearance(res)
    }

    private fun exceedsCutOffHeight(
        html: String?,
        cutOffHeight: Int,
    ): Boolean {
        // Measured at most the screen width minus 20 dp, with unbounded height, so the result is
        // the wrapped text's natural height in pixels, compared strictly against cutOffHeight (55
        // dp by default).
        val screenWidth: Int = ScreenMetrics.getWidth()
        measureView.text = html
        measureView.measure(
            View.MeasureSpec.makeMeasureSpec(
                screenWidth - dpToPx(20),
                View.MeasureSpec.AT_MOST,
            ),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        return measureView.measuredHeight > cutOffHeight
    }
}
