/*
 * Shows a confirmation sheet with a title, an optional message and cancel/confirm buttons inside
 * DialogSheet. The static show variants build the view, attach the optional Runnable and pass the
 * view to DialogSheet.showWithContent; the message argument also decides which buttons appear.
 * Either button dismisses the sheet, and confirm then runs the callback.
 */
package com.valdadex.valdadex.components.popups

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.evdelix.toolkit.activity.RoamActivity
import com.evdelix.toolkit.tasks.TaskManager
import com.valdadex.valdadex.databinding.DialogConfirmSheetBinding
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener

class ConfirmDialogSheet private constructor(title: String, @StringRes message: Int, context: Context) : FrameLayout(context) {

    private val binding: DialogConfirmSheetBinding
    /**
     * Supplied by the show functions after construction, since the constructors take no callback.
     */
    private var onConfirm: Runnable? = null

    init {
        binding = DialogConfirmSheetBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.titleText.text = title

        // Only a positive value is used as a string resource; -1 and 0 act as flags and leave
        // messageText as the layout defines it.
        if (message > 0) {
            binding.messageText.apply {
                visibility = View.VISIBLE
                setText(message)
            }
        }

        // A negative message shows the confirm button without a message; 0 shows only the cancel button
        if (message != 0) {
            binding.confirmButton.apply {
                visibility = View.VISIBLE
                // Dismisses first, then runs the callback and clears it, so it runs at most once
                // even if this listener fires again.
                setPreventDoubleClickListener {
                    DialogSheet.dismissDialog(this@ConfirmDialogSheet)
                    onConfirm?.run()
                    onConfirm = null
                }
            }
        }

        binding.cancelButton.setPreventDoubleClickListener {
            DialogSheet.dismissDialog(this@ConfirmDialogSheet)
        }
    }

    private constructor(@StringRes titleRes: Int, @StringRes messageRes: Int, context: Context) : this(
        context.resources.getString(titleRes), messageRes, context)

    companion object {

        // Posts the show through TaskManager after delay; with a null activity nothing is posted
        // and no sheet appears.
        @JvmStatic
        fun show(@StringRes titleRes: Int,
                 @StringRes message: Int,
                 delay: Long,
                 activity: RoamActivity?,
                 onConfirm: Runnable?) {

            activity?.let {
                TaskManager.postDelayed(delay) {
                    show(titleRes, message, it, onConfirm)
                }
            }
        }

        @JvmStatic
        fun show(@StringRes titleRes: Int,
                 @StringRes message: Int,
                 activity: RoamActivity,
                 onConfirm: Runnable?) {
            // The message resource both fills the text and, by its value, decides whether the
            // confirm button shows.
            val confirmDialogSheet =
                ConfirmDialogSheet(titleRes, message, activity)
            confirmDialogSheet.onConfirm = onConfirm

            DialogSheet.showWithContent(confirmDialogSheet, activity, true)
        }


        @JvmStatic
        fun show(@StringRes titleRes: Int,
                 activity: RoamActivity,
                 onConfirm: Runnable?) {
            val confirmDialogSheet =
                ConfirmDialogSheet(titleRes, -1, activity)
            confirmDialogSheet.onConfirm = onConfirm

            DialogSheet.showWithContent(confirmDialogSheet, activity, true)
        }

        @JvmStatic
        fun showBasic(@StringRes titleRes: Int,
                      activity: RoamActivity) {
            val confirmDialogSheet =
                ConfirmDialogSheet(titleRes, 0, activity)

            DialogSheet.showWithContent(confirmDialogSheet, activity, true)
        }
    }
}
