/*
 * Reads and writes UserFeedback.purchase, a nullable link to a Purchase, through a reference that
 * takes the receiver at each call.
 */
package com.valdadex.valdadex.models.user

import com.valdadex.valdadex.models.item.Purchase
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PurchaseProperty : MutablePropertyReference1Impl(UserFeedback::class.java, "purchase", "getPurchase()Lcom/valdadex/valdadex/models/item/Purchase;", 0) {
  public override fun `get`(receiver: Any?): Any? = (receiver as UserFeedback).purchase

  /**
   * Null is stored rather than rejected.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as UserFeedback).purchase = value as Purchase?
  }
}
