package com.valdadex.valdadex.screens.cause.inspiration.causes

import androidx.recyclerview.widget.RecyclerView

import com.valdadex.valdadex.databinding.ItemCauseBinding

/**
 * view holder class for an individual cause item
 */
class ItemCauseBindingHolder(val itemBinding: ItemCauseBinding) : RecyclerView.ViewHolder(itemBinding.root) {}
