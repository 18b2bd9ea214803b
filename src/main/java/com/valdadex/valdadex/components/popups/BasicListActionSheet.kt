/*
 * Builds a scrollable vertical sheet with a centered title and divider, to which subclasses append
 * tappable text options, custom views and a close button. Each option carries a tag, and the sheet
 * is its own click listener: a non-null tag is passed to onOptionSelected, and then the sheet
 * dismisses itself through DialogSheet. A divider goes before each option unless nothing has been
 * added to the sheet yet.
 */
package com.valdadex.valdadex.components.popups

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.evdelix.toolkit.util.ActionBlocker
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.evdelix.toolkit.view.misc.Line
import com.evdelix.toolkit.view.scroll.RoamScrollView
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexButton
import com.valdadex.valdadex.components.ValdadexTextView

abstract class BasicListActionSheet protected constructor(
    context: Context,
    titleText: String? = null
) : RoamScrollView(context), View.OnClickListener {

    /**
     * Holds every view the sheet shows; this is the only child the sheet adds to itself.
     */
    private val content: LinearLayout = LinearLayout(context)
    /**
     * True until content or an option has been added; addCustomOption reads it to skip the divider
     * above the first option.
     */
    private var first = true

    init {
        overScrollMode = View.OVER_SCROLL_NEVER
        content.background = ResourcesCompat.getDrawable(resources, R.drawable.bg, context.theme)
        content.orientation = LinearLayout.VERTICAL
        addView(content, ParamBuilder.abs().fillWrapped().build())

        val titleView: android.view.View = ValdadexTextView(context).apply {
            setTextAppearance(R.style.Headline_H4_Branded)
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER
            text = titleText
        }

        // The title and its divider are added here without clearing first, so the first option
        // still gets no extra divider above it.
        content.addView(titleView, ParamBuilder.lin().fillWrapped().marginBottom(10).marginTop(20).marginX(20).build())
        content.addView(
            Line(
                ResourcesCompat.getColor(resources, R.color.appDivider, null),
                context
            ), ParamBuilder.rel().fullWidth(1).below(titleView).build()
        )
    }

    /**
     * Appends an arbitrary view and marks the sheet as having content, so the next option added
     * gets a divider above it.
     */
    fun addContent(view: android.view.View, layoutParams: ViewGroup.LayoutParams) {
        content.addView(view, layoutParams)
        first = false
    }

    override fun onClick(view: android.view.View) {
        var ignoreDismiss = false

        // When ActionBlocker reports a block, the click is dropped entirely and the sheet stays
        // open.
        if (ActionBlocker.blocked()) return

        // Views without a tag, such as the close button, skip the option handler and only dismiss
        // the sheet.
        if (view.tag != null) {
            ignoreDismiss = ignoreDismissForOption()
            onOptionSelected(view.tag)
        }

        if (!ignoreDismiss) DialogSheet.dismissDialog(this)
    }

    protected abstract fun onOptionSelected(tag: Any)

    private fun ignoreDismissForOption(): Boolean {
        return false
    }

    /**
     * Appends a full-width close button wired to onClick; it has no tag, so tapping it only
     * dismisses. It bypasses addCustomOption, so it gets no divider and leaves first unchanged,
     * and a blank spacer of height 10 follows it.
     */
    protected fun buildCancelButton(context: Context) {
        val cancelButton = ValdadexButton(context).apply {
            setButtonType(ValdadexButton.ButtonType.PRIMARY)
            setText(R.string.dashboard_dialog_close)
            setOnClickListener(this@BasicListActionSheet)
        }

        content.addView(cancelButton, ParamBuilder.lin()
            .of(ViewGroup.LayoutParams.MATCH_PARENT, R.dimen.dialog_buttons_height).marginX(20).marginTop(10).build())
        content.addView(View(context), ParamBuilder.lin().of(ViewGroup.LayoutParams.MATCH_PARENT, 10).build())
    }

    /**
     * Resolves the string resource and delegates to the String overload, which styles it as a
     * centered 45-high row.
     */
    protected fun addOption(title: Int, tag: Any?, context: Context) {
        addOption(resources.getString(title), tag, context)
    }

    private fun addOption(title: String, tag: Any?, context: Context) {
        val option = ValdadexTextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 16f
            text = title
            setTextColor(ResourcesCompat.getColor(resources, R.color.appText, this@BasicListActionSheet.context.theme))
        }
        addCustomOption(option, tag,
            ParamBuilder.lin().of(ViewGroup.LayoutParams.MATCH_PARENT, 45).marginX(20).build())
    }

    /**
     * Adds a 1-high divider unless nothing has been added yet, then makes this sheet the click
     * listener and stores the tag that onClick forwards. Example: three addOption calls on a fresh
     * sheet give option, line, option, line, option.
     */
    private fun addCustomOption(customOption: android.view.View, tag: Any?, params: ViewGroup.LayoutParams) {
        if (!first) {
            content.addView(Line(ResourcesCompat.getColor(resources, R.color.appDivider, context.theme), context),
                ParamBuilder.lin().of(ViewGroup.LayoutParams.MATCH_PARENT, 1).build())
        }
        first = false

        customOption.setOnClickListener(this)
        customOption.tag = tag
        content.addView(customOption, params)
    }
}
