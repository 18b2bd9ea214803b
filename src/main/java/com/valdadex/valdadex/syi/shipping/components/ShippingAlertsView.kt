/*
 * A frame layout that inflates a recycler view and shows shipping alerts stacked vertically with
 * spacing between them. render is the only way in: it hides the whole view when there are no
 * alerts and hands the list to the adapter.
 */
package com.valdadex.valdadex.syi.shipping.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdadex.valdadex.databinding.ViewShippingAlertsBinding
import com.valdadex.valdadex.models.drafts.ShippingAlert
import com.valdadex.valdadex.util.extensions.toPx

class ShippingAlertsView
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val adapter: ShippingAlertsAdapter = ShippingAlertsAdapter()

    private val binding: ViewShippingAlertsBinding = ViewShippingAlertsBinding.inflate(
        LayoutInflater.from(context), this
    )

    init {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The spacing of 16 is converted to pixels with toPx before it reaches the decoration.
            addItemDecoration(VerticalSpaceItemDecoration(16.toPx))
            // The qualified this is needed here; inside with(), a plain adapter would mean the
            // recycler view's own property.
            adapter = this@ShippingAlertsView.adapter
        }
    }

    fun render(alerts: List<ShippingAlert>) {
        // GONE means an empty view takes no layout space, but the data is still passed on, so old
        // rows are cleared.
        visibility = if (alerts.isNotEmpty()) View.VISIBLE else View.GONE
        adapter.updateData(alerts)
    }
}
