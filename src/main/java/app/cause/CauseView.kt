/*
 * Displays one cause in a vertical layout built from an inflated detail binding. Each call to bind
 * fills hero and logo images, name, support text, collapsible description and total raised, and
 * sets button visibility. Button taps are only forwarded to eventListener as ExternalLink or
 * CreateListing events, so the host decides what happens.
 */
package app.cause

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.core.TimeFormatter
import app.extensions.setDebouncedClickAction
import app.resources2.R
import app.text2.StyledText
import app.ui.binding.ProductDetailBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause

class CauseView(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * The views are inflated with this view as parent, so the vertical orientation set in init
     * lays them out.
     */
    private val binding = ProductDetailBinding.inflate(LayoutInflater.from(context), this)

    /**
     * While this is null, button taps are dropped because the listener is called with a safe call.
     */
    var eventListener: ((CauseHeaderEvent) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun bind(cause: Cause, showCreateListing: Boolean) {
        // Glide is still asked to load a null or empty URL; hiding the view is what keeps the
        // empty slot off screen.
        binding.heroImage.visibility = if (!cause.heroUrl.isNullOrEmpty()) VISIBLE else GONE
        Glide.with(context).load(cause.heroUrl).transition(DrawableTransitionOptions.withCrossFade()).into(binding.heroImage)
        Glide.with(context).load(cause.logoUrl).transition(DrawableTransitionOptions.withCrossFade()).into(binding.sellerImage)
        binding.verifiedContainer.visibility = VISIBLE
        binding.returnsText.text = cause.name.uppercase()
        binding.priceText.text = context.getString(R.string.cause_support_text, cause.name)
        // With an empty description, no expansion listener is installed, so the beneficiary button
        // is never made visible by this method.
        if (cause.description.isNotEmpty()) {
            binding.description.hideFade()
            binding.description.setCollapsibleText(cause.description)
            // The buttons are shown again once the description has been expanded
            binding.description.onExpandedListener = {
                binding.beneficiaryButton.visibility = VISIBLE
                binding.createListingButton.visibility = if (showCreateListing) VISIBLE else GONE
            }
        }
        binding.ratingText.text = TimeFormatter.formatNumberWithUnit(cause.totalRaised)
        binding.beneficiaryButton.setDebouncedClickAction {
            eventListener?.invoke(ExternalLink)
        }
        binding.createListingButton.setDebouncedClickAction {
            eventListener?.invoke(CreateListing)
        }
        // The link string is substituted into the info text first, then the whole string is
        // wrapped for styling.
        val rawString = context.getString(
            R.string.cause_info_text,
            context.getString(R.string.cause_info_link)
        )
        binding.headerText.text = StyledText(rawString)
        // This runs on every bind, so a later call with a different flag updates the button even
        // before any expansion.
        binding.createListingButton.visibility = if (showCreateListing) VISIBLE else GONE
    }
}
