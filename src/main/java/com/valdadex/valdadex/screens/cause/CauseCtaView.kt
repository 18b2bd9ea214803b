/*
 * Builds a padded horizontal call-to-action row with a ripple effect. Its description text embeds
 * a link label that is styled as non-clickable links.
 */
package com.valdadex.valdadex.screens.cause

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ViewCauseCtaBinding
import com.valdadex.valdadex.util.extensions.addRipple
import com.valdadex.valdadex.util.extensions.makeNonClickableLinks
import com.valdadex.valdadex.util.extensions.toPx

class CauseCtaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The inflated layout is attached to this LinearLayout as its parent.
     */
    private val binding = ViewCauseCtaBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
        setBackgroundColor(ResourcesCompat.getColor(resources, R.color.appBackground, context.theme))
        // Sixteen is converted to pixels once, and that value is used for all four sides.
        16.toPx.also { setPadding(it, it, it, it) }
        binding.root.addRipple(true)
        // Starts with the full link label, and callers can call it again with isPreview true to
        // drop the label.
        setDescription()
    }

    fun setDescription(isPreview: Boolean = false) {
        // In preview the label is empty, so the formatted description carries no link text.
        val label = if (isPreview) "" else context.getString(R.string.cause_cta_description_create_listing_link)
        binding.causeCtaDescription.text = context.getString(R.string.cause_cta_description, label)
        // Receives the same label that was inserted into the text, so the styling matches the
        // inserted words.
        binding.causeCtaDescription.makeNonClickableLinks(label)
    }
}
