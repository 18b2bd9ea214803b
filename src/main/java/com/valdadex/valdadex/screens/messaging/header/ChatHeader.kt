/*
 * Builds a vertical chat header from one inflated binding that holds an action row, an expandable
 * info panel and a warning banner. setData stores the thread, passes it to both child views and
 * then picks the warning text from the two users' suspension states. The click handlers set up in
 * init read that stored thread, so profile and report taps do nothing until setData has supplied a
 * thread with another user. Every action goes to the single ActionListener given to
 * setActionListener, and the expanded flag together with showActions decides whether the info
 * panel is shown.
 */
package com.valdadex.valdadex.screens.messaging.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.evdelix.toolkit.view.ViewHelper
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ChatHeaderBinding
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.models.messaging.MessageThread
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.util.RealmUtils
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener

class ChatHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val binding: ChatHeaderBinding =
        ChatHeaderBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Last thread passed to setData; profile and report taps stop early while it is null or has no
     * other user.
     */
    private var thread: MessageThread? = null

    private var actionListener: ActionListener? = null
    /**
     * Holds the info panel's visibility as last toggled by the info button; showActions reads it
     * to decide whether to touch the panel.
     */
    private var expanded = false

    var showActions: Boolean = true
        set(value) {
            binding.actionView.actionsVisibility(value)

            // Only an expanded panel follows the actions' visibility, so hiding actions hides the
            // panel, while a collapsed panel stays hidden when actions come back.
            if (expanded) {
                binding.infoView.isVisible = value
            }
            field = value
        }

    init {
        orientation = VERTICAL

        ViewHelper.animateChanges(this)

        binding.actionView.reportButton.setPreventDoubleClickListener {
            val seller = thread?.otherUser ?: return@setPreventDoubleClickListener
            actionListener?.onShowReportOrBlock(seller)
        }

        binding.actionView.archiveButton.setPreventDoubleClickListener {
            actionListener?.onToggleArchive()
        }

        binding.actionView.infoButton.setOnCheckedListener {
            // The new visibility returned by the toggle becomes the expanded flag before the
            // listener hears it, so the listener and showActions see the same state.
            expanded = toggleInfoExpanded()
            actionListener?.onExpandStateChanged(expanded)
            true
        }

        binding.actionView.userTextView.setPreventDoubleClickListener {
            val otherUser = thread?.otherUser ?: return@setPreventDoubleClickListener
            actionListener?.onProfileSelected(otherUser)
        }

        binding.actionView.headerTextView.setPreventDoubleClickListener {
            actionListener?.onViewItemListing()
        }
    }

    fun setActionListener(actionListener: ActionListener) {
        this.actionListener = actionListener
    }

    /**
     * Flips the panel and returns its new state, true meaning now visible; it does not update
     * expanded itself, so only the info button path keeps that flag in step.
     */
    fun toggleInfoExpanded(): Boolean = (!binding.infoView.isVisible).also { isExpanded ->
        binding.infoView.isVisible = isExpanded
    }

    fun setData(thread: MessageThread) {
        this.thread = thread

        // The child views are refreshed only when RealmUtils.isValid accepts the thread; the
        // suspension check below runs either way.
        if (RealmUtils.isValid(thread)) {
            binding.infoView.setData(thread)
            binding.actionView.setData(thread)
        }

        // The suspension check below runs after this and can show the banner again, even on a
        // customer-service thread.
        if (thread.isFromCustomerService) {
            binding.warningView.isVisible = false
        }

        val mySuspensionState =
            AccountManager.getInstance().currentUser?.suspensionState ?: User.SuspensionState.NONE
        val otherSuspensionState =
            thread.otherUser?.suspensionState ?: User.SuspensionState.NONE

        // The current user's own suspension wins over the other user's: if mine is PARTIAL and
        // theirs is TOTAL, messaging_me_suspended_partial is shown. Any state other than NONE or
        // TOTAL picks the partial text, and a missing user counts as NONE.
        when {
            mySuspensionState != User.SuspensionState.NONE ->
                setWarningData(
                    when (mySuspensionState) {
                        User.SuspensionState.TOTAL -> R.string.messaging_me_suspended_total
                        else -> R.string.messaging_me_suspended_partial
                    }
                )

            otherSuspensionState != User.SuspensionState.NONE ->
                setWarningData(
                    when (otherSuspensionState) {
                        User.SuspensionState.TOTAL -> R.string.messaging_other_suspended_total
                        else -> R.string.messaging_other_suspended_partial
                    }
                )

            else ->
                binding.warningView.isVisible = false
        }
    }

    /**
     * The banner shown here stays visible until a later setData finds neither user suspended.
     */
    private fun setWarningData(@StringRes messageResId: Int) {
        binding.warningView.isVisible = true
        binding.warningView.setMessage(messageResId)
    }

    interface ActionListener {
        fun onProfileSelected(user: User)
        fun onShowReportOrBlock(seller: User)
        fun onToggleArchive()
        fun onExpandStateChanged(expanded: Boolean)
        fun onViewItemListing()
    }
}
