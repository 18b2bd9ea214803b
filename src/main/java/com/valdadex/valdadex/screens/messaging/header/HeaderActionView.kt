/*
 * Shows the top row of a chat header for one thread: the other user's alias, a title line, and
 * info, report and archive buttons. It exposes those views as read-only properties so a parent can
 * attach click handling, while setData fills them from the thread. For a customer-service thread,
 * setData ends with setCustomerService, which overwrites the name and hides the report and info
 * buttons that setData had just set.
 */
package com.valdadex.valdadex.screens.messaging.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.MaterialButtonToggle
import com.valdadex.valdadex.databinding.ViewHeaderActionBinding
import com.valdadex.valdadex.models.messaging.MessageThread

class HeaderActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: ViewHeaderActionBinding = ViewHeaderActionBinding.inflate(LayoutInflater.from(context), this)

    val userTextView: TextView
        get() = binding.username

    val headerTextView: TextView
        get() = binding.headerText

    val infoButton: MaterialButtonToggle
        get() = binding.infoIcon

    val reportButton: MaterialButton
        get() = binding.reportIcon

    val archiveButton: MaterialButton
        get() = binding.archiveIcon

    init {
        // getDimension returns pixels as a float; toInt truncates it, and the same value pads all
        // four sides.
        val spacing = resources.getDimension(R.dimen.spacing_16dp).toInt()
        setPadding(spacing, spacing, spacing, spacing)
    }

    fun setData(thread: MessageThread) {
        isVisible = true
        // Report appears only when there is another user, info only when the last purchase gives
        // the other user a first name, and archive only once the thread is synced to Firestore.
        reportButton.isVisible = thread.otherUser != null
        binding.username.text = thread.otherUser?.alias.orEmpty()
        // An archived thread shows the restore icon instead of the trashcan on the same button.
        binding.archiveIcon.setIconResource(if (thread.isArchived) R.drawable.ic_restore_archive else R.drawable.ic_trashcan)
        binding.infoIcon.isVisible = thread.lastPurchase?.otherUser?.firstName != null
        binding.archiveIcon.isVisible = thread.isSyncedToFirestore

        // A null title falls back to the unknown-title string before it is placed into the title
        // format.
        val title = thread.threadTitle ?: context.getString(R.string.messaging_messages_title_unknown)
        binding.headerText.text = context.getString(R.string.messaging_messages_title_format, title)

        if (thread.isFromCustomerService) {
            setCustomerService()
        }
    }

    /**
     * Also sets a fixed text color and profile image, which setData itself never sets, so they
     * remain if this view later gets an ordinary thread.
     */
    fun setCustomerService() {
        binding.username.setText(R.string.messaging_customer_service)
        binding.username.setTextColor(ResourcesCompat.getColor(resources, R.color.appText, null))
        binding.profileImage.setImageResource(R.drawable.ic_profile_valdadex_cs)
        binding.profileImage.isVisible = true
        binding.reportIcon.isVisible = false
        binding.infoIcon.isVisible = false
    }

    fun actionsVisibility(isVisible: Boolean) {
        binding.containerActions.isVisible = isVisible
    }
}
