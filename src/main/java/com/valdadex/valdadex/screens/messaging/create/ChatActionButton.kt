/*
 * Shows a compose-text field and an image button in a FrameLayout, and gives the root the app
 * background colour on tablets. Taps on either control are reported to the OnActionListener set
 * through setOnActionListener; until one is set, taps do nothing. setDisabled shows a message in
 * the text field, disables it, and disables the image button through setCanPostImage.
 */
package com.valdadex.valdadex.screens.messaging.create

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.evdelix.toolkit.device.DeviceDetails
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ViewChatActionButtonLayoutBinding
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener

/**
 * Input text action button for conversations
 */
class ChatActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * One callback per control: the compose text asks for a new message, and the image button asks
     * to pick an image attachment.
     */
    interface OnActionListener {

        fun onComposeNewMessage()

        fun onPickImageAttachment()

    }

    /**
     * Passing true attaches the inflated layout directly to this FrameLayout.
     */
    private val binding: ViewChatActionButtonLayoutBinding = ViewChatActionButtonLayoutBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private var onActionListener: OnActionListener? = null

    init {
        if (DeviceDetails.isTablet(context)) {
            binding.root.setBackgroundResource(R.color.appBackground)
        }
        binding.imageButton.setPreventDoubleClickListener {
            onActionListener?.onPickImageAttachment()
        }
        binding.composeText.setPreventDoubleClickListener {
            onActionListener?.onComposeNewMessage()
        }
    }

    /**
     * Set the interface disabled (cannot send content) with message
     */
    fun setDisabled(@StringRes messageResId: Int) {
        binding.composeText.setText(messageResId)
        binding.composeText.isEnabled = false
        setCanPostImage(false)
    }

    fun setOnActionListener(onActionListener: OnActionListener) {
        this.onActionListener = onActionListener
    }

    fun setCanPostImage(canPostImage: Boolean) {
        // A disabled image button is dimmed to 30% opacity as well as being made unclickable.
        binding.imageButton.alpha = if (canPostImage) 1f else 0.3f
        binding.imageButton.isEnabled = canPostImage
    }

}
