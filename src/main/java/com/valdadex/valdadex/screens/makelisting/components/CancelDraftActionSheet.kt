/*
 * Shows a dialog sheet asking what to do with an unfinished listing draft: keep it for later,
 * discard it, or go back to editing. show() either deletes the draft at once and finishes the
 * activity, or builds this view and hands it to DialogSheet. Each save or discard tap swaps its
 * button for a spinner, calls ActionBlocker.block() and starts a UserSalesManager request. The
 * shared callback then restores the buttons, releases the blocker, closes the sheet and fires
 * closeSyiListener. errorTitle carries which action is pending from onClick to that callback.
 */
package com.valdadex.valdadex.screens.makelisting.components

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.evdelix.toolkit.activity.RoamActivity
import com.evdelix.toolkit.logging.RLog
import com.evdelix.toolkit.`object`.SC
import com.evdelix.toolkit.util.ActionBlocker
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.evdelix.toolkit.view.util.Padding
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexButton
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.components.popups.DialogSheet
import com.valdadex.valdadex.managers.UserSalesManager
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.uiutils.SingleVoidLiveEvent
import com.valdadex.valdadex.util.ValdadexFont

class CancelDraftActionSheet(private val draft: ListingDraft, context: Context) : LinearLayout(context), View.OnClickListener {

    companion object {

        private val DIALOG_BUTTON_HEIGHT = R.dimen.dialog_buttons_height

        /**
         * A null draft shows nothing. Drafts for which shouldDeleteWithoutAsking is true are
         * deleted with a null callback, so the activity finishes without waiting for the deletion
         * result.
         */
        fun show(draft: ListingDraft?, activity: RoamActivity) {
            if (draft == null) {
                return
            }
            if (draft.shouldDeleteWithoutAsking()) {
                UserSalesManager.getInstance().deleteDraft(draft, null)
                activity.finish()
                return
            }
            val sheet = CancelDraftActionSheet(draft, activity)
            DialogSheet.showWithContent(sheet, activity, true)
        }

    }

    private lateinit var discardButton: ValdadexButton
    private lateinit var discardProgress: ProgressBar
    /**
     * The save button and its spinner exist only for new drafts. For edit and template-edit
     * requests they stay null, which is why every use of them goes through a safe call.
     */
    private var saveButton: ValdadexButton? = null
    private var continueProgress: ProgressBar? = null
    private lateinit var closeButton: ValdadexButton

    /**
     * Fired right after the sheet is dismissed from the callback, whether the request succeeded,
     * got code 404 or failed with a pending action; observers use it to leave the flow.
     */
    var closeSyiListener: SingleVoidLiveEvent = SingleVoidLiveEvent()

    /**
     * String resource for the failure banner of the pending action. It is 0 until save or discard
     * is tapped; while it is 0, a failed result only restores the buttons and leaves the sheet
     * open.
     */
    private var errorTitle = 0

    init {
        val dialogMargin = 20

        background = ResourcesCompat.getDrawable(resources, R.drawable.bg, context.theme)
        orientation = VERTICAL

        // title
        val title = TextView(context)
        title.textSize = 18f
        title.setTextColor(ResourcesCompat.getColor(title.resources, R.color.appText, context.theme))
        title.typeface = ValdadexFont.BOLD
        title.ellipsize = TextUtils.TruncateAt.END
        title.gravity = Gravity.CENTER
        title.setText(R.string.make_listing_cancel_dialog_title)
        addView(title, ParamBuilder.lin().of(-1, 40).marginTop(dialogMargin).marginX(dialogMargin).build())

        val editRequest = draft.isEditRequest
        // Saving for later is offered only when the draft is neither an edit request nor a
        // template edit request.
        if (!editRequest && !draft.isTemplateEditRequest) {

            // This spinner sits above the save button and is shown in its place while the save
            // runs.
            continueProgress = ProgressBar(context)
            continueProgress?.indeterminateDrawable?.setTint(continueProgress?.resources?.getColor(R.color.progressBarDark)!!)
            continueProgress?.visibility = View.GONE
            Padding.setDPPaddingY(10, continueProgress)
            addView(continueProgress, ParamBuilder.lin().of(-1, 50).build())

            // Save for later
            saveButton = ValdadexButton(context)
            saveButton?.setButtonType(ValdadexButton.ButtonType.TERTIARY)
            saveButton?.setText(R.string.make_listing_continue_later)
            saveButton?.setOnClickListener(this)
            addView(saveButton, ParamBuilder.lin().of(-1, DIALOG_BUTTON_HEIGHT).marginX(dialogMargin).marginTop(10).build())
        }

        // Discard progress
        discardProgress = ProgressBar(context)
        discardProgress.indeterminateDrawable?.setTint(discardProgress.resources?.getColor(R.color.progressBarDark)!!)
        discardProgress.visibility = View.GONE
        Padding.setDPPaddingY(10, discardProgress)
        addView(discardProgress, ParamBuilder.lin().of(-1, 46).build())

        // Discard draft
        discardButton = ValdadexButton(context)
        discardButton.setButtonType(ValdadexButton.ButtonType.TERTIARY)
        // Edit requests get the discard-changes label; every other draft gets the plain discard
        // label.
        discardButton.setText(if (draft.isEditRequest) R.string.make_listing_discard_changes else R.string.make_listing_discard)
        discardButton.setOnClickListener(this)
        addView(discardButton, ParamBuilder.lin().of(-1, DIALOG_BUTTON_HEIGHT).marginX(dialogMargin).marginTop(10).build())
        // close button
        closeButton = ValdadexButton(context)
        closeButton.setButtonType(ValdadexButton.ButtonType.PRIMARY)
        closeButton.setText(R.string.make_listing_continue)
        closeButton.setOnClickListener(this)
        addView(closeButton, ParamBuilder.lin().of(-1, DIALOG_BUTTON_HEIGHT).marginX(dialogMargin).marginTop(10).marginBottom(8).build())

        // Buffer
        addView(View(context), ParamBuilder.lin().of(-1, 10).build())

    }

    /**
     * Save and discard are told apart by reference identity. Any other view, here the close
     * button, just dismisses the sheet.
     */
    override fun onClick(v: View) {
        if (v === saveButton) {
            // This block() is paired with ActionBlocker.release() at the start of the callback.
            ActionBlocker.block()
            saveButton?.visibility = GONE
            continueProgress?.visibility = View.VISIBLE
            // Set before the request starts, so the callback knows which error banner to show.
            errorTitle = R.string.make_listing_continue_error
            UserSalesManager.getInstance().saveDraft(draft, callback)
        } else if (v === discardButton) {
            ActionBlocker.block()
            discardButton.visibility = GONE
            discardProgress.visibility = View.VISIBLE
            errorTitle = R.string.make_listing_discard_error
            UserSalesManager.getInstance().deleteDraft(draft, callback)
        } else {
            DialogSheet.dismissDialog(this)
        }
    }

    /**
     * This is a getter, so each access builds a new Callback, shared by save and discard. It first
     * undoes the loading state of both buttons. A success and a code of 404 are handled the same
     * way: the sheet closes and closeSyiListener fires.
     */
    private val callback: ListingDraft.Callback
        get() = ListingDraft.Callback { success, code, error, _ ->
            RLog.d("On Delete result", success, code, error)
            ActionBlocker.release()
            discardProgress.visibility = View.GONE
            discardButton.visibility = View.VISIBLE
            continueProgress?.visibility = View.GONE
            saveButton?.visibility = View.VISIBLE
            if (success || code == 404) {
                DialogSheet.dismissDialog(this)
                closeSyiListener.call()
            } else if (errorTitle != 0) {
                // On a failure with a pending action, the banner is queued with showOnNext. The
                // sheet still closes and closeSyiListener still fires, so the flow is left even
                // after an error.
                NotificationDropdown.error().showOnNext(errorTitle, error, SC.astActivity(context) as Activity)
                DialogSheet.dismissDialog(this)
                closeSyiListener.call()
            }
        }
}
