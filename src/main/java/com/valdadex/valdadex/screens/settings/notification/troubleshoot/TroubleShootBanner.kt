/*
 * Adds one "open settings" button to a notice banner, picking a black-outlined or white-outlined
 * button layout by the banner's severity. showActionButton makes the action container visible and
 * empties it through clearActionButton. It then lays the container out horizontally and inflates a
 * single button that calls the caller's handler. The inflated binding is kept in the lateinit
 * field that matches its layout.
 */
package com.valdadex.valdadex.screens.settings.notification.troubleshoot

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.banners.NoticeBanner
import com.valdadex.valdadex.databinding.SingleBlackOutlinedButtonBinding
import com.valdadex.valdadex.databinding.SingleWhiteOutlinedButtonBinding
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener

class TroubleShootBanner(
    context: Context, attrs: AttributeSet? = null
) : NoticeBanner(context, attrs) {

    /**
     * Assigned only when showActionButton runs with SYSTEM_INFO severity, so reading it before
     * then throws UninitializedPropertyAccessException; the white field below works the same way
     * for SYSTEM_WARNING.
     */
    lateinit var singleBlackOutlinedButton: SingleBlackOutlinedButtonBinding
    lateinit var singleWhiteOutlinedButton: SingleWhiteOutlinedButtonBinding
    fun showActionButton(
        onClick: () -> Unit
    ) {
        binding.actionContainer.visibility = View.VISIBLE
        // Emptying the container first means repeated calls leave one button instead of stacking
        // them.
        clearActionButton()

        binding.actionContainer.apply {
            weightSum = 1f
            orientation = LinearLayout.HORIZONTAL
        }

        val buttonText = context.getString(R.string.notifications_settings_troubleshoot_banner_open_settings_button)
        // Any other severity leaves the container visible but empty.
        if (severity == Severity.SYSTEM_INFO) {
            val goToSettingsButton = SingleBlackOutlinedButtonBinding.inflate(
                LayoutInflater.from(context),
                binding.actionContainer
            )
            goToSettingsButton.positiveButton.text = buttonText
            goToSettingsButton.positiveButton.setPreventDoubleClickListener {
                onClick()
            }

            singleBlackOutlinedButton = goToSettingsButton
        } else if (severity == Severity.SYSTEM_WARNING) {
            val goToSettingsButton = SingleWhiteOutlinedButtonBinding.inflate(
                LayoutInflater.from(context),
                binding.actionContainer
            )

            goToSettingsButton.positiveButton.text = buttonText
            goToSettingsButton.positiveButton.setPreventDoubleClickListener {
                onClick()
            }

            singleWhiteOutlinedButton = goToSettingsButton
        }
    }

    fun clearActionButton() {
        if (binding.actionContainer.childCount > 0) {
            binding.actionContainer.removeAllViews()
        }
    }
}
