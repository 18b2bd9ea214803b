/*
 * Builds a confirmation sheet in code: a tinted icon, a bold title, a description and two
 * full-width buttons stacked vertically. Callers go through show, which creates the view on the
 * dialog fragment's activity, stores the optional callback and hands the view to DialogSheet. Each
 * button reports its choice to the callback, true for confirm and false for cancel, and then
 * dismisses the sheet.
 */
package com.valdadex.valdadex.screens.profile.user

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.evdelix.toolkit.view.ViewHelper
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexButton
import com.valdadex.valdadex.components.ValdadexTextView
import com.valdadex.valdadex.components.dialog.ValdadexDialog
import com.valdadex.valdadex.components.popups.DialogSheet
import com.valdadex.valdadex.util.ValdadexFont
import app.extensions.toColorInt
import app.extensions.toDrawableRes

/**
 *
 * This view helps display an action sheet to help a user tap through the process of
 * leaving a negative review.
 *
 */
class LeaveNegativeReviewActionSheet private constructor(context: Context) :
    LinearLayout(context) {
    private val dialogButtonHeight = R.dimen.dialog_buttons_height
    /**
     * The colors are resolved once from the context at construction and reused by the views built
     * in init.
     */
    private val appText = R.color.appText.toColorInt(context)
    private val appDefinedDanger = R.color.appDefinedDanger.toColorInt(context)
    /**
     * show sets this after construction. While it is null, both buttons only dismiss the sheet.
     */
    private var onResult: OnResult? = null

    /**
     * The callback receives true when the user confirms leaving the negative review and false on
     * cancel.
     */
    interface OnResult {
        fun onResult(postNegativeReview: Boolean)
    }

    init {
        orientation = VERTICAL
        ViewHelper.animateChanges(this)
        background = R.drawable.bg.toDrawableRes(context)

        // Icon
        val icon = ImageView(context)
        icon.setImageResource(R.drawable.ic_sad)
        icon.setColorFilter(appDefinedDanger)
        addView(icon, ParamBuilder.lin().of(ViewGroup.LayoutParams.MATCH_PARENT, 40)
            .marginTop(20).marginX(20).build())

        // Label
        val label = ValdadexTextView(context)
        label.textSize = 20f
        label.setTextColor(appText)
        label.typeface = ValdadexFont.BOLD
        label.ellipsize = TextUtils.TruncateAt.END
        label.gravity = Gravity.CENTER
        label.setText(R.string.leave_negative_review_title)
        addView(label, ParamBuilder.lin().of(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .marginTop(20)
                .marginX(30).build())

        val description = ValdadexTextView(context)
        description.textSize = 16f
        description.setTextColor(appText)
        description.typeface = ValdadexFont.REGULAR
        description.gravity = Gravity.CENTER
        description.setText(R.string.leave_negative_review_desc)
        addView(description, ParamBuilder.lin().of(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .marginTop(20)
                .marginX(30).build())

        // Yes button
        val yes = ValdadexButton(context)
        // The confirm button uses the secondary style and the cancel button uses the primary one.
        yes.setButtonType(ValdadexButton.ButtonType.SECONDARY)
        yes.setText(R.string.yes_leave_negative_review)
        // The result is reported before dismissal, so the callback runs while the sheet is still
        // showing.
        yes.setOnClickListener {
            onResult?.onResult(true)
            DialogSheet.dismissDialog(this)
        }
        addView(yes, ParamBuilder.lin()
            .of(ViewGroup.LayoutParams.MATCH_PARENT, dialogButtonHeight)
            .marginX(20).marginTop(20).marginBottom(5)
            .build())

        // Cancel button
        val cancel = ValdadexButton(context)
        cancel.setButtonType(ValdadexButton.ButtonType.PRIMARY)
        cancel.setText(R.string.misc_cancel)
        // Cancel reports false in the same way, and it also dismisses through DialogSheet with
        // this view.
        cancel.setOnClickListener {
            onResult?.onResult(false)
            DialogSheet.dismissDialog(this)
        }
        addView(cancel, ParamBuilder.lin()
            .of(ViewGroup.LayoutParams.MATCH_PARENT, dialogButtonHeight)
            .marginX(20).marginTop(5).marginBottom(20)
            .build())
    }

    companion object {
        @JvmStatic
        fun show(
            dialogFragment: ValdadexDialog,
            onResult: OnResult?
        ) {
            // The constructor is private, so show is the only way to build the sheet.
            // requireActivity throws if the dialog fragment is not attached to an activity.
            val view = LeaveNegativeReviewActionSheet(dialogFragment.requireActivity())
            view.onResult = onResult
            DialogSheet.showWithContent(view, dialogFragment, true, null)
        }
    }
}
