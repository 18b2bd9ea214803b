/*
 * Reads and writes the Boolean field UserFeedback.wasBuyer by reference.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object WasBuyerProperty : MutablePropertyReference1Impl(UserFeedback::class.java, "wasBuyer", "getWasBuyer()Z", 0) {
  public override fun `get`(receiver: Any?): Any? = (receiver as UserFeedback).wasBuyer

  /**
   * The value must be a Boolean, and null or other types throw.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as UserFeedback).wasBuyer = value as Boolean
  }
}
