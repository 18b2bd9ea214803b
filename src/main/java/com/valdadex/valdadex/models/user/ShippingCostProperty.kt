/*
 * Reads and writes UserFeedback.shippingCost by reference.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ShippingCostProperty : MutablePropertyReference1Impl(UserFeedback::class.java, "shippingCost", "getShippingCost()I", 0) {
  public override fun `get`(receiver: Any?): Any? = (receiver as UserFeedback).shippingCost

  /**
   * toInt narrows the Number, so a Double 4.5 becomes 4 and a Short 4 stays 4.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as UserFeedback).shippingCost = (value as Number).toInt()
  }
}
