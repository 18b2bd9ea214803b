/*
 * Shows listing drafts in a RecyclerView. Each row gets a title, description, expiry text and
 * thumbnail from a ListingDraft, and a tap passes that draft to onDraftClickedListener. The
 * adapter reads the drafts list directly, so rows exist only while the list is non-null. Text
 * fields go through fromHtml, which falls back to plain text for missing values.
 */
package com.valdadex.valdadex.screens.makelisting.components.create

import android.content.Context
import android.text.Spanned
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.DraftListItemBinding
import com.valdadex.valdadex.glide.GlideApp
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener

import unnamed.replaceNewLinesWithLineBreaks

class DraftAdapter(var onDraftClickedListener: DraftListFragment.OnDraftClickedListener?) : RecyclerView.Adapter<DraftAdapter.DraftViewHolder>() {
    /**
     * A null list counts as zero items, and onBindViewHolder then binds nothing.
     */
    var drafts: List<ListingDraft>? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): DraftViewHolder {
        val itemView = DraftListItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return DraftViewHolder(itemView, viewGroup.context)
    }

    override fun onBindViewHolder(viewHolder: DraftViewHolder, position: Int) {
        drafts?.let {
            val listingDraft = it[position]
            viewHolder.bindListingDraft(listingDraft)
            // The listener is set on every bind, so a recycled row forwards its current draft
            // rather than the one it first showed.
            viewHolder.itemView.setPreventDoubleClickListener {
                onDraftClickedListener?.onDraftClicked(listingDraft)
            }
        }
    }

    override fun getItemCount(): Int {
        return this.drafts?.size ?: 0
    }

    class DraftViewHolder(private val itemBinding: DraftListItemBinding, private val context: Context) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Null or empty text gives the fallback as unstyled text; otherwise newlines become line
         * breaks before legacy HTML parsing, since HTML collapses plain newlines.
         */
        fun fromHtml(text: String?, fallback: String = ""): Spanned {
            text?.let { safeText ->
                if (safeText.isNotEmpty()) {
                    return HtmlCompat.fromHtml(safeText.replaceNewLinesWithLineBreaks(), HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
            }
            return SpannedString(fallback)
        }

        fun bindListingDraft(listingDraft: ListingDraft?) {
            // A missing draft or template name shows the missing-title string.
            itemBinding.title.text = fromHtml(listingDraft?.templateName, context.getString(R.string.error_missing_item_title))

            // With no draft content, description, expiry and thumbnail are cleared so a recycled
            // row shows nothing from a previously bound draft.
            listingDraft?.draftContent?.let { draftContent ->
                itemBinding.description.text = fromHtml(draftContent.description)

                itemBinding.expires.text = context.getString(R.string.make_listing_draft_expiry, listingDraft.daysUntilDeletion)
                itemBinding.thumbnail.rotation = draftContent.displayImageRotation

                // The placeholder is shown while the image loads.
                GlideApp.with(itemView)
                    .load(draftContent.displayImageUrl)
                    .placeholder(R.drawable.ic_no_img_250_200)
                    .centerCrop()
                    .into(itemBinding.thumbnail)
            } ?: run {
                itemBinding.description.text = fromHtml(null)
                itemBinding.expires.text = ""
                itemBinding.thumbnail.rotation = 0f
                // Clearing first cancels any pending load for this view, so a late image from an
                // earlier draft cannot replace the placeholder set next.
                GlideApp.with(itemView).clear(itemBinding.thumbnail)
                itemBinding.thumbnail.setImageResource(R.drawable.ic_no_img_250_200)
            }
        }
    }
}
