/*
 * Mutable property reference over the Int field UserFeedback.shippingTime.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ShippingTimeProperty : MutablePropertyReference1Impl(UserFeedback::class.java, "shippingTime", "getShippingTime()I", 0) {
  public override fun `get`(receiver: Any?): Any? = (receiver as UserFeedback).shippingTime

  /**
   * Accepts any Number and truncates it, so 2.9 stores 2, while a non-Number throws.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as UserFeedback).shippingTime = (value as Number).toInt()
  }
}
