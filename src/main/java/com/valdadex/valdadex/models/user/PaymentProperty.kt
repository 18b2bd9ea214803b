/*
 * Reads and writes UserFeedback.payment on a passed receiver.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PaymentProperty : MutablePropertyReference1Impl(UserFeedback::class.java, "payment", "getPayment()I", 0) {
  public override fun `get`(receiver: Any?): Any? = (receiver as UserFeedback).payment

  /**
   * Any Number works, so a Long 3 and a Double 3.2 both store 3.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as UserFeedback).payment = (value as Number).toInt()
  }
}
