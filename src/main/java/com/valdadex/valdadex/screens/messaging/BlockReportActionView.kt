/*
 * Shows a row of report, block, unblock and cancel buttons for one user. Each button reports the
 * stored user to the optional listener and then dismisses the enclosing DialogSheet. Call setData
 * before any button can be tapped. It stores the user and shows either the block or the unblock
 * button, based on the user's blocked state.
 */
package com.valdadex.valdadex.screens.messaging

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.components.popups.DialogSheet
import com.valdadex.valdadex.databinding.ViewBlockReportActionBinding
import com.valdadex.valdadex.models.user.User

class BlockReportActionView constructor(
  context: Context,
  actionListener: ActionListener?
) : FrameLayout(context, null, 0) {

  interface ActionListener {
    fun onReportUserClicked(user: User)

    fun onBlockUserClicked(user: User)

    fun onUnblockUserClicked(user: User)

    fun onCancelClicked()
  }

  /**
   * Inflated straight into this FrameLayout, so the view is its own content.
   */
  private val binding: ViewBlockReportActionBinding =
    ViewBlockReportActionBinding.inflate(LayoutInflater.from(context), this, true)

  private var user: User? = null

  init {
    layoutParams = ParamBuilder.def().fillWrapped().build()

    binding.reportUser.setOnClickListener {
      // checkNotNull throws IllegalStateException if setData has not run yet.
      actionListener?.onReportUserClicked(checkNotNull(user))
      DialogSheet.dismissDialog(this)
    }

    binding.blockUser.setOnClickListener {
      actionListener?.onBlockUserClicked(checkNotNull(user))
      DialogSheet.dismissDialog(this)
    }

    binding.unblockUser.setOnClickListener {
      actionListener?.onUnblockUserClicked(checkNotNull(user))
      DialogSheet.dismissDialog(this)
    }
    // Stays hidden until setData finds the user blocked.
    binding.unblockUser.visibility = View.GONE

    binding.cancelButton.setOnClickListener {
      actionListener?.onCancelClicked()
      DialogSheet.dismissDialog(this)
    }
  }

  fun setData(user: User) {
    this.user = user
    binding.blockUser.visibility = if (user.isBlocked) View.GONE else View.VISIBLE
    binding.unblockUser.visibility = if (user.isBlocked) View.VISIBLE else View.GONE
  }
}
