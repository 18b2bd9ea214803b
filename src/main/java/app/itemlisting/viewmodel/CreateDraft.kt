/*
 * Bundles a listing draft, its reuse type and a scroll-to-shipping flag.
 */
package app.itemlisting.viewmodel

import com.valdadex.valdadex.models.drafts.ListingDraft

data class CreateDraft(
    val draft: ListingDraft,
    val reuseType: ListingDraft.ReuseType,
    val scrollToShipping: Boolean
) : SealedListingBase()
