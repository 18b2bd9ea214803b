/*
 * A notice banner shows a system message and fills its action area with buttons based on the
 * message type and URL. Construction sets severity to SYSTEM_INFO, shows a black-tinted bell icon
 * and makes the banner visible. setMessageWithUrl then sets the body text and replaces any earlier
 * buttons. A message with a null or empty URL that is not the Swish type adds nothing, so earlier
 * buttons stay.
 */
package com.valdadex.valdadex.components.banners

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.widget.ImageViewCompat
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.SingleBlackOutlinedButtonBinding
import com.valdadex.valdadex.databinding.SingleWhiteOutlinedButtonBinding
import com.valdadex.valdadex.databinding.SystemMessageSwishButtonsBinding
import com.valdadex.valdadex.models.user.SystemMessage

class SystemMessageBanner(context: Context, attrs: AttributeSet? = null) :
    NoticeBanner(context, attrs) {

    /**
     * Each binding is assigned only when its branch in setMessageWithUrl runs, so reading it
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var swishButtons: SystemMessageSwishButtonsBinding
    lateinit var singleWhiteOutlinedButton: SingleWhiteOutlinedButtonBinding
    lateinit var singleBlackOutlinedButton: SingleBlackOutlinedButtonBinding

    init {
        severity = Severity.SYSTEM_INFO
        binding.noticeIcon.setImageResource(R.drawable.ic_bell)
        ImageViewCompat.setImageTintList(binding.noticeIcon, ColorStateList.valueOf(appDefinedBlack))
        visibility = VISIBLE
    }

    fun setMessageWithUrl(systemMessage: SystemMessage) {
        setMessage(systemMessage.body)

        if (systemMessage.type == "paymentOnboardingSwish") {
            clearButtons()
            binding.actionContainer.weightSum = 2f
            binding.actionContainer.orientation = LinearLayout.VERTICAL
            // The two-argument inflate attaches the inflated views directly into the action
            // container.
            swishButtons = SystemMessageSwishButtonsBinding.inflate(
                LayoutInflater.from(context), binding.actionContainer
            )
            binding.actionContainer.visibility = VISIBLE
        } else {
            if (systemMessage.url.isNullOrEmpty().not()) {
                clearButtons()
                binding.actionContainer.weightSum = 1f
                binding.actionContainer.orientation = LinearLayout.HORIZONTAL
                // If severity is neither INFO nor WARNING, no button is inflated, yet the
                // container is still made visible.
                if (this.severity == Severity.SYSTEM_INFO) {
                    singleBlackOutlinedButton = SingleBlackOutlinedButtonBinding.inflate(
                        LayoutInflater.from(context), binding.actionContainer
                    )
                } else if (this.severity == Severity.SYSTEM_WARNING) {
                    singleWhiteOutlinedButton = SingleWhiteOutlinedButtonBinding.inflate(
                        LayoutInflater.from(context), binding.actionContainer
                    )
                }
                binding.actionContainer.visibility = VISIBLE
            }
        }
    }

    /**
     * Empties the action container before new buttons are inflated, so repeated calls do not stack
     * buttons.
     */
    private fun clearButtons() {
        if (binding.actionContainer.childCount > 0) {
            binding.actionContainer.removeAllViews()
        }
    }


}
