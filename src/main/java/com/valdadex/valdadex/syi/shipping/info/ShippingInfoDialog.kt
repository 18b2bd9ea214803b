/*
 * Shows the shipping info layout as a bottom sheet whose only action, its button, closes the
 * sheet.
 */
package com.valdadex.valdadex.syi.shipping.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valdadex.valdadex.databinding.DialogShippingInfoBinding

/** The shipping sheet's info dialog (layout dialog_shipping_info); its button closes it. */
class ShippingInfoDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false, since the fragment framework adds the returned root to
        // the container itself.
        val binding = DialogShippingInfoBinding.inflate(inflater, container, false)
        binding.infoButton.setOnClickListener { dismiss() }
        return binding.root
    }
}
