/*
 * Feeds a vertical list of shipping alerts, one text row per alert. updateData replaces the whole
 * backing list and redraws every row, so the adapter always mirrors the most recent list it was
 * given.
 */
package com.valdadex.valdadex.syi.shipping.components

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdadex.valdadex.databinding.ShippingAlertItemBinding
import com.valdadex.valdadex.models.drafts.ShippingAlert

class ShippingAlertsAdapter: RecyclerView.Adapter<ShippingAlertsAdapter.ViewHolder>() {
    /**
     * The adapter keeps its own copy, so later changes to the caller's list do not reach it until
     * updateData runs again.
     */
    private val shippingAlerts = ArrayList<ShippingAlert>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(alerts: List<ShippingAlert>) {
        shippingAlerts.clear()
        shippingAlerts.addAll(alerts)
        // notifying the adapter
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ShippingAlertItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The position is always within bounds because getItemCount reports the size of this same
     * list.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(shippingAlerts[position])

    override fun getItemCount() = shippingAlerts.size

    class ViewHolder(private val binding: ShippingAlertItemBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(shippingAlert: ShippingAlert) {
            binding.alertText.text = shippingAlert.text
        }
    }
}
