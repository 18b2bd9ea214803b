/*
 * Hosts the order screen as a Fragment whose whole view is a ComposeView; newInstance stores the
 * order id and seller flag in its arguments.
 */
package com.valdadex.valdadex.screens.orderinformation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.orders.injection.OrderInformationComposables

class OrderInformationFragment : OrderInformationFragmentBase() {
    /**
     * Not set here; any read before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: OrderInformationViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent(OrderInformationComposables.previewContent)
    }

    companion object {
        fun newInstance(
            orderId: String,
            isSeller: Boolean
        ) = OrderInformationFragment().apply {
            arguments = Bundle().apply {
                // Whatever reads these arguments back must use these exact keys.
                putString("order_id", orderId)
                putBoolean("is_seller", isSeller)
            }
        }
    }
}
