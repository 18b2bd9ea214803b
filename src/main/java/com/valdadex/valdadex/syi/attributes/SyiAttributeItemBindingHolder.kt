/*
 * Wraps an inflated attribute row binding so the adapter can reach its views when binding.
 */
package com.valdadex.valdadex.syi.attributes

import androidx.recyclerview.widget.RecyclerView
import com.valdadex.valdadex.databinding.SyiAttributeItemBinding

class SyiAttributeItemBindingHolder(val itemBinding: SyiAttributeItemBinding): RecyclerView.ViewHolder(itemBinding.root)
