/*
 * RecyclerView holder that keeps a picker item's binding, whose root is the row view.
 */
package com.valdadex.valdadex.syi.pricing.causes

import androidx.recyclerview.widget.RecyclerView
import com.valdadex.valdadex.databinding.SyiCausesPickerItemBinding

class SyiCausesPickerItemBindingHolder(
    val itemBinding: SyiCausesPickerItemBinding
) : RecyclerView.ViewHolder(itemBinding.root)
