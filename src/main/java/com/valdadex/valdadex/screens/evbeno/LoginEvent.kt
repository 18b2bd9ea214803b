/*
 * EvbeNo event holding one item listing; equal when the listings are equal.
 */
package com.valdadex.valdadex.screens.evbeno

import com.valdadex.valdadex.models.item.ItemListing

data class LoginEvent(val itemListing: ItemListing) : EvbeNoEvent()
