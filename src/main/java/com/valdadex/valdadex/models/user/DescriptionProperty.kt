/*
 * Reads and writes UserFeedback.description for a receiver passed at each call.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DescriptionProperty : MutablePropertyReference1Impl(UserFeedback::class.java, "description", "getDescription()I", 0) {
  public override fun `get`(receiver: Any?): Any? = (receiver as UserFeedback).description

  /**
   * toInt narrows the Number, so a Long 7 stores 7 and a Float 2.5 stores 2.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as UserFeedback).description = (value as Number).toInt()
  }
}
