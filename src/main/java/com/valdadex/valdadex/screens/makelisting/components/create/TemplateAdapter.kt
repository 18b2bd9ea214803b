/*
 * Binds a list of listing templates to RecyclerView rows and reports row clicks through a
 * TemplateListFragment.OnTemplateClickedListener. onBindViewHolder looks up the template for a
 * position, lets TemplateViewHolder fill the row, and attaches a click handler wrapped by
 * setPreventDoubleClickListener. The holder renders the title and description as HTML through its
 * fromHtml helper. It shows or hides the opening-bid and buy-now labels and loads the thumbnail
 * with Glide. When a template has no draft content, every field is reset, so a recycled row keeps
 * no values from its previous template.
 */
package com.valdadex.valdadex.screens.makelisting.components.create

import android.content.Context
import android.text.Spanned
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.TemplateListItemBinding
import com.valdadex.valdadex.glide.GlideApp
import com.valdadex.valdadex.models.drafts.ListingTemplate
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import unnamed.replaceNewLinesWithLineBreaks

class TemplateAdapter(
    var onTemplateClickedListener: TemplateListFragment.OnTemplateClickedListener?
) : RecyclerView.Adapter<TemplateAdapter.TemplateViewHolder>() {
    /**
     * Replaced as a whole by callers, which must notify the adapter themselves; while it is null
     * the list shows no rows.
     */
    var templates: List<ListingTemplate>? =
        null

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): TemplateViewHolder {
        val itemBinding = TemplateListItemBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        )
        return TemplateViewHolder(
            itemBinding,
            viewGroup.context
        )
    }

    override fun onBindViewHolder(templateViewHolder: TemplateViewHolder, position: Int) {
        // With no list set, nothing is bound; getItemCount returns 0 in that case, so no positions
        // are requested.
        templates?.run {
            this[position].let { template ->
                templateViewHolder.bindListingTemplate(template)
                templateViewHolder.itemView.setPreventDoubleClickListener {
                    // The listener is read when the click happens, so reassigning
                    // onTemplateClickedListener also affects rows already bound.
                    onTemplateClickedListener?.onTemplateClicked(template)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return templates?.size ?: 0
    }

    class TemplateViewHolder(
        private val itemBinding: TemplateListItemBinding, private val context: Context
    ) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bindListingTemplate(listingTemplate: ListingTemplate) {
            // A missing or empty display name shows the error_missing_item_title string instead of
            // an empty title.
            itemBinding.title.text = fromHtml(
                listingTemplate.displayName,
                context.getString(R.string.error_missing_item_title)
            )

            listingTemplate.draftContent?.run {
                itemBinding.description.text = fromHtml(this.description)

                // Only the label is toggled; the bid text is set either way, so a null or empty
                // string leaves the field blank.
                val hasOpeningBid = !this.openingBidString.isNullOrEmpty()
                itemBinding.openingBidLabel.visibility =
                    if (hasOpeningBid) View.VISIBLE else View.GONE
                itemBinding.openingBid.text = this.openingBidString

                itemBinding.shipping.text = this.sortedShippingString

                itemBinding.buyNowLabel.visibility =
                    if (this.hasBuyNowPrice) View.VISIBLE else View.GONE

                // Rotation is set on the view itself, so it persists across binds and must be
                // reset in the no-content branch below.
                itemBinding.thumbnail.rotation = this.displayImageRotation
                GlideApp.with(itemView)
                    .load(this.displayImageUrl)
                    .fallback(R.drawable.ic_no_img_250_200)
                    .centerCrop()
                    .into(itemBinding.thumbnail)
            } ?: run {
                itemBinding.description.text = fromHtml(null)
                itemBinding.openingBidLabel.visibility = View.GONE
                itemBinding.openingBid.text = null
                itemBinding.shipping.text = null
                itemBinding.buyNowLabel.visibility = View.GONE
                itemBinding.thumbnail.rotation = 0f
                // Loading a null model makes Glide show the fallback drawable, which matches what
                // happens when a template has no image URL.
                GlideApp.with(itemView)
                    .load(null as String?)
                    .fallback(R.drawable.ic_no_img_250_200)
                    .centerCrop()
                    .into(itemBinding.thumbnail)
            }
        }

        /**
         * Null or empty text skips HTML parsing and gives a plain span of the fallback; the
         * default fallback of "" yields an empty description.
         */
        fun fromHtml(text: String?, fallback: String = ""): Spanned {
            return if (text.isNullOrEmpty())
                SpannedString(fallback)
            else {
                // HTML parsing treats raw newlines as plain whitespace, so the text first goes
                // through replaceNewLinesWithLineBreaks, and legacy mode is used for parsing.
                HtmlCompat.fromHtml(
                    text.replaceNewLinesWithLineBreaks(),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
        }
    }
}
