/*
 * Gives unbound get and set access to UserFeedback.price.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PriceProperty : MutablePropertyReference1Impl(UserFeedback::class.java, "price", "getPrice()I", 0) {
  public override fun `get`(receiver: Any?): Any? = (receiver as UserFeedback).price

  /**
   * toInt narrows the value and drops any fraction, so 19.99 stores 19.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as UserFeedback).price = (value as Number).toInt()
  }
}
