/*
 * Builds, in code, a sheet with a bold heading and four full-width buttons stacked beneath it,
 * each reporting one choice to an OnFeedbackTypeClickedListener. Three tertiary buttons report
 * both, positive or negative, and a primary cancel button reports onMenuDismissed. Each button is
 * placed below the view added before it, so the order of the steps in init sets the vertical
 * order. The click lambdas read the listener field at tap time, so the listener can be set before
 * or after construction.
 */
package com.valdadex.valdadex.screens.profile.components

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import com.evdelix.toolkit.view.ViewHelper
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexButton
import com.valdadex.valdadex.components.ValdadexTextView
import app.extensions.toColorInt
import app.extensions.toDrawableRes

class FeedbackFilterReviewsSheet @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Read inside each click lambda when a button is tapped, so while it is null every button does
     * nothing.
     */
    private var listener: OnFeedbackTypeClickedListener? = null

    init {
        // Plain numbers passed to the ParamBuilder margin calls: 20 above the heading, 20 above
        // the first button and below the last, and 10 between buttons and at the sides.
        val standardMargin = 10
        val largeMargin = 20
        ViewHelper.animateChanges(this)
        background = R.drawable.bg.toDrawableRes(context)
        val text = ValdadexTextView(context)
        text.setText(R.string.review_filter_feedback)
        text.textSize = 18f
        text.setTextColor(R.color.appText.toColorInt(context))
        text.typeface = ResourcesCompat.getFont(context, R.font.inter_bold)
        addView(text,
            ParamBuilder.rel()
                .wrapped()
                .centerHorizontal()
                .marginTop(largeMargin)
                .build())

        val bothButton = ValdadexButton(context)
        bothButton.setButtonType(ValdadexButton.ButtonType.TERTIARY)
        bothButton.setText(R.string.review_filter_both)
        bothButton.setOnClickListener { listener?.onBothClicked() }
        // Anchored below the heading, and each later button chains below the one before it, so
        // moving or removing a button means pointing the next button's below() at a different
        // view.
        addView(bothButton,
            ParamBuilder.rel()
                .of(ViewGroup.LayoutParams.MATCH_PARENT, R.dimen.dialog_buttons_height)
                .marginTop(largeMargin)
                .marginX(standardMargin)
                .centerHorizontal()
                .below(text)
                .build())

        val positiveButton = ValdadexButton(context)
        positiveButton.setButtonType(ValdadexButton.ButtonType.TERTIARY)
        positiveButton.setText(R.string.review_filter_positive)
        positiveButton.setOnClickListener { listener?.onPositiveClicked() }
        addView(positiveButton,
            ParamBuilder.rel()
                .of(ViewGroup.LayoutParams.MATCH_PARENT, R.dimen.dialog_buttons_height)
                .marginTop(standardMargin)
                .marginX(standardMargin)
                .centerHorizontal()
                .below(bothButton)
                .build())

        val negativeButton = ValdadexButton(context)
        negativeButton.setButtonType(ValdadexButton.ButtonType.TERTIARY)
        negativeButton.setText(R.string.review_filter_negative)
        negativeButton.setOnClickListener { listener?.onNegativeClicked() }
        addView(negativeButton,
            ParamBuilder.rel()
                .of(ViewGroup.LayoutParams.MATCH_PARENT, R.dimen.dialog_buttons_height)
                .marginTop(standardMargin)
                .marginX(standardMargin)
                .centerHorizontal()
                .below(positiveButton)
                .build())

        val cancelButton = ValdadexButton(context)
        cancelButton.setButtonType(ValdadexButton.ButtonType.PRIMARY)
        cancelButton.setText(R.string.misc_cancel)
        cancelButton.setOnClickListener { listener?.onMenuDismissed() }
        // Unlike the others it sets separate left and right margins and no centerHorizontal, but
        // its margins match marginX(standardMargin) and it is full width, so it lines up with
        // them; its bottom margin is the only space under the stack.
        addView(cancelButton,
            ParamBuilder.rel()
                .of(ViewGroup.LayoutParams.MATCH_PARENT, R.dimen.dialog_buttons_height)
                .marginLeft(standardMargin)
                .marginRight(standardMargin)
                .marginTop(standardMargin)
                .marginBottom(largeMargin)
                .below(negativeButton)
                .build())
    }

    /**
     * One callback for each button; cancel reports onMenuDismissed rather than a filter choice.
     */
    interface OnFeedbackTypeClickedListener {
        fun onBothClicked()
        fun onPositiveClicked()
        fun onNegativeClicked()
        fun onMenuDismissed()
    }

    /**
     * Replaces any earlier listener; passing null detaches it.
     */
    fun setOnFeedbackTypeClickedListener(listener: OnFeedbackTypeClickedListener?) {
        this.listener = listener
    }
}
