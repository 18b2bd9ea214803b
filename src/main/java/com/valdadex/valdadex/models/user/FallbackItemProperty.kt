/*
 * Property reference over UserFeedback.fallbackItem, which links to an ItemListing.
 */
package com.valdadex.valdadex.models.user

import com.valdadex.valdadex.models.item.ItemListing
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FallbackItemProperty : MutablePropertyReference1Impl(UserFeedback::class.java, "fallbackItem", "getFallbackItem()Lcom/valdadex/valdadex/models/item/ItemListing;", 0) {
  public override fun `get`(receiver: Any?): Any? = (receiver as UserFeedback).fallbackItem

  /**
   * The nullable cast lets null clear the link, while a value of any other type throws a
   * ClassCastException.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as UserFeedback).fallbackItem = value as ItemListing?
  }
}
