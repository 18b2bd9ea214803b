/*
 * Immutable screen state: the listing, null until loaded, and a loading flag.
 */
package com.valdadex.valdadex.screens.listing.lordano

import com.valdadex.valdadex.models.item.ItemListing

data class LordaNoState(
  val itemListing: ItemListing? = null,
  val loading: Boolean = false
)
