/*
 * Callbacks a caller implements to receive an added draft shipping selection or a dismissal.
 */
package com.valdadex.valdadex.syi.shipping.bottomsheet

import com.valdadex.valdadex.models.drafts.DraftShippingSelection

interface ShippingBottomSheetListener {
    fun onAdded(shippingSelection: DraftShippingSelection)
    fun onDismiss()
}
