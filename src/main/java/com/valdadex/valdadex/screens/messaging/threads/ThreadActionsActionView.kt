/*
 * Builds the body of an action sheet for one message thread. setThread labels the archive button
 * from the thread's archived state and wires both buttons: archive runs the caller's callback and
 * then hands this view to DialogSheet.dismissDialog, while cancel only dismisses.
 */
package com.valdadex.valdadex.screens.messaging.threads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.popups.DialogSheet
import com.valdadex.valdadex.databinding.ViewThreadActionsActionBinding
import com.valdadex.valdadex.models.messaging.MessageThread
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener

class ThreadActionsActionView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewThreadActionsActionBinding

    init {
        binding = ViewThreadActionsActionBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = ParamBuilder.def()
            .fillWrapped()
            .build()
    }

    fun setThread(thread: MessageThread, actionCallback: () -> Unit = {}) {
        // Unarchived threads get the remove label and archived ones get the undo label. The
        // callback is the same in both cases, so the caller decides what the button actually does.
        val title = if (!thread.isArchived)
            R.string.messaging_thread_remove
        else
            R.string.messaging_thread_remove_undo

        binding.archiveButton.setText(title)

        binding.archiveButton.setPreventDoubleClickListener {
            actionCallback.invoke()
            DialogSheet.dismissDialog(this)
        }

        binding.cancelButton.setPreventDoubleClickListener {
            DialogSheet.dismissDialog(this)
        }
    }

}
