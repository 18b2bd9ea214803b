/*
 * Receives edit and delete taps on a shipping selection row from ShippingSelectionAdapter.
 */
package com.valdadex.valdadex.syi.shipping

import com.valdadex.valdadex.models.drafts.DraftShippingSelection

interface ShippingSelectionClickListener {
    fun onEditClick(selection: DraftShippingSelection)
    fun onDeleteClick(selection: DraftShippingSelection)
}
