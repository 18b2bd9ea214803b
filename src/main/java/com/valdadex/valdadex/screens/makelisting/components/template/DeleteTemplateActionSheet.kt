/*
 * Shows a sheet asking whether to delete the template linked to a listing draft, with a delete
 * button, a close button and a hidden progress spinner. Tapping delete blocks other actions, swaps
 * the button for the spinner and asks UserSalesManager to delete the template. The callback
 * restores the button and releases the block. On success the local draft and template record are
 * removed, a success message is queued and the hosting activity is finished. On failure an error
 * with the returned message is shown, and any other tap dismisses the sheet.
 */
package com.valdadex.valdadex.screens.makelisting.components.template

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.core.content.res.ResourcesCompat

import com.evdelix.toolkit.activity.RoamActivity
import com.evdelix.toolkit.`object`.SC
import com.evdelix.toolkit.util.ActionBlocker
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.evdelix.toolkit.view.util.Padding
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexButton
import com.valdadex.valdadex.components.ValdadexTextView
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.components.popups.DialogSheet
import com.valdadex.valdadex.managers.UserSalesManager
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.util.ValdadexFont

class DeleteTemplateActionSheet private constructor(private val draft: ListingDraft, context: Context) : LinearLayout(context), View.OnClickListener {

    /**
     * Kept as a field so onClick can tell it apart from the close button by identity.
     */
    private val deleteButton: ValdadexButton

    /**
     * Hidden until a delete request starts, then hidden again when its callback runs.
     */
    private val deleteProgress: ProgressBar

    init {
        background = ResourcesCompat.getDrawable(resources, R.drawable.bg, context.theme)
        orientation = VERTICAL

        val title = ValdadexTextView(context)
        title.textSize = 20f
        title.setTextColor(ResourcesCompat.getColor(title.resources, R.color.appText, title.context.theme))
        title.typeface = ValdadexFont.BOLD
        title.ellipsize = TextUtils.TruncateAt.END
        title.gravity = Gravity.CENTER
        title.setText(R.string.make_listing_template_delete_title)
        addView(title, ParamBuilder.lin().of(MATCH_PARENT, 40).marginTop(10).marginX(20).build())

        this.deleteProgress = ProgressBar(context)
        this.deleteProgress.indeterminateDrawable.setTint(ResourcesCompat.getColor(this.deleteProgress.resources, R.color.progressBarDark, this.deleteProgress.context.theme))
        this.deleteProgress.visibility = GONE
        Padding.setDPPaddingY(10, this.deleteProgress)
        addView(this.deleteProgress, ParamBuilder.lin().of(MATCH_PARENT, 50).build())

        this.deleteButton = ValdadexButton(context)
        this.deleteButton.setButtonType(ValdadexButton.ButtonType.TERTIARY)
        this.deleteButton.setText(R.string.make_listing_template_delete_button)
        this.deleteButton.setOnClickListener(this)
        addView(this.deleteButton, ParamBuilder.lin().of(MATCH_PARENT, DIALOG_BUTTON_HEIGHT).marginX(20).marginTop(10).build())

        val close = ValdadexButton(context)
        close.setButtonType(ValdadexButton.ButtonType.PRIMARY)
        close.setText(R.string.dashboard_dialog_close)
        close.setOnClickListener(this)
        addView(close, ParamBuilder.lin().of(MATCH_PARENT, DIALOG_BUTTON_HEIGHT).marginX(20).marginTop(10).build())

        // Add padding view
        addView(View(context), ParamBuilder.lin().of(MATCH_PARENT, 10).build())
    }

    override fun onClick(v: View) {
        if (v === this.deleteButton) {
            // This block is matched by the release at the top of the callback, which runs on both
            // the success and failure paths.
            ActionBlocker.block()
            this.deleteButton.visibility = GONE
            this.deleteProgress.visibility = VISIBLE

            // The activity is looked up before the request so the callback can use it later. It
            // may be null, in which case finish is skipped.
            val activity = SC.astActivity(context)

            UserSalesManager.getInstance().deleteTemplate(draft.linkedTemplateId) { success, code, message ->
                ActionBlocker.release()

                this@DeleteTemplateActionSheet.deleteButton.visibility = VISIBLE
                this@DeleteTemplateActionSheet.deleteProgress.visibility = GONE

                if (success) {
                    // Delete draft
                    UserSalesManager.getInstance().deleteDraft(draft, null)
                    // Both local removals happen only after the request succeeds, so a failed
                    // request leaves the draft and its template in place.
                    UserSalesManager.getInstance().deleteListingTemplate(draft.linkedTemplateId)

                    // Show confirmation
                    NotificationDropdown.success().showOnNext(R.string.make_listing_template_deleted, activity)

                    // Close the activity
                    activity?.finish()
                } else {
                    // Show error
                    NotificationDropdown.error().show(R.string.make_listing_template_delete_error, message, activity)
                }
            }
        } else {
            // Only the close button reaches this branch, since it is the only other view that uses
            // this listener.
            DialogSheet.dismissDialog(this)
        }
    }

    companion object {
        private val DIALOG_BUTTON_HEIGHT = R.dimen.dialog_buttons_height

        private val TAG = "DeleteTemplateActionSheet"

        /**
         * Displays the delete sheet
         *
         * @param draft The draft to delete
         */
        fun show(draft: ListingDraft, activity: RoamActivity) {
            // The sheet is built with the activity as its context and shown without a dismiss
            // listener.
            val sheet = DeleteTemplateActionSheet(draft, activity)
            DialogSheet.showWithContent(sheet, activity, true)
        }
    }
}
