/*
 * Shows a cause's header: hero image, logo, title, collapsible description, amount raised, and
 * share, contribute and create-listing buttons. The host attaches eventListener and then calls
 * bind with a Cause, and can call bind again with new data. Button taps go out as CauseHeaderEvent
 * objects through that listener. Sharing is handled inside the view through the system chooser.
 */
package com.valdadex.valdadex.screens.cause

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.evdelix.toolkit.string.RoamString
import com.valdadex.valdadex.R
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import com.valdadex.valdadex.databinding.ToolbarExtraCauseBinding
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.util.ValdadexFormatter
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import app.extensions.toColorInt

class CauseHeaderExtraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Receives ContributeClick or CreateListingClick. While it is null, taps on those buttons are
     * dropped.
     */
    var eventListener: ((CauseHeaderEvent) -> Unit)? = null

    /**
     * Inflating with this as parent attaches the layout's views directly to this LinearLayout.
     */
    private val binding = ToolbarExtraCauseBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
    }

    fun bind(cause: Cause, hasIntegratedPayment: Boolean) {
        // With a null or empty hero URL the image view collapses, so the header starts at the
        // logo.
        binding.heroImage.visibility = if (cause.heroUrl.isNullOrEmpty()) View.GONE else View.VISIBLE

        Glide
            .with(context)
            .load(cause.heroUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.heroImage)

        Glide
            .with(context)
            .load(cause.logoUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.logo)

        binding.verifiedContainer.visibility = View.VISIBLE

        // The name must be non-null here, or bind throws before the rest of the header is filled.
        binding.title.text = cause.name!!.uppercase()
        binding.descriptionTitle.text = context.getString(R.string.causes_description_title, cause.name)

        // The listener that shows the contribute and create-listing buttons is attached only when
        // there is description text to expand.
        if (cause.description.isNotEmpty()) {
            binding.description.setCollapsibleText(cause.description)
            // Expanding shows the contribute button in every case. The create-listing button still
            // follows hasIntegratedPayment.
            binding.description.onExpandedListener = {
                binding.beneficiaryButton.visibility = View.VISIBLE
                binding.createListingButton.visibility = if (hasIntegratedPayment) View.VISIBLE else View.GONE
            }
        }

        binding.tickerEarnings.text = ValdadexFormatter.buildPriceString(cause.totalRaised)

        binding.shareButton.setPreventDoubleClickListener {
            // The shared text is just the cause URL built from its slug. The chooser title comes
            // from a string resource.
            openShareSheet("https://www.marketplace.example/cause/${cause.slug}", R.string.cause_share_title)
            AnalyticsManager.tagItemShared(
                AnalyticsManager.SCREEN.CAUSE,
                cause.id.toInt()
            )
        }

        binding.beneficiaryButton.setPreventDoubleClickListener {
            eventListener?.invoke(ContributeClick)
        }

        binding.createListingButton.setPreventDoubleClickListener {
            eventListener?.invoke(CreateListingClick)
        }

        // The link word is put inside the full sentence, and only that part is tinted with the
        // primary color.
        val color = R.color.appDefinedPrimary.toColorInt(context)
        val button = context.getString(R.string.cause_beneficiary_read_more_link)
        val beneficiaryText = context.getString(R.string.cause_beneficiary_read_more, button)

        binding.beneficiaryButtonText.text = RoamString(beneficiaryText).addColor(color, button)
        // Set right away so the create-listing button matches the payment flag before the
        // description is expanded.
        binding.createListingButton.visibility = if (hasIntegratedPayment) View.VISIBLE else View.GONE
    }

    /**
     * Sends a plain-text ACTION_SEND intent wrapped in a chooser, started from the view's context.
     */
    private fun openShareSheet(url: String, @StringRes stringRes: Int) {
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, url)
        context.startActivity(
            Intent.createChooser(sendIntent, context.getString(stringRes))
        )
    }
}
