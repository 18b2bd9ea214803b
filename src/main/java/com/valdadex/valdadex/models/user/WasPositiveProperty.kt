/*
 * Mutable reference over UserFeedback.wasPositive, a Boolean flag that is read and set on a passed
 * receiver.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object WasPositiveProperty : MutablePropertyReference1Impl(UserFeedback::class.java, "wasPositive", "getWasPositive()Z", 0) {
  public override fun `get`(receiver: Any?): Any? = (receiver as UserFeedback).wasPositive

  /**
   * Null fails the Boolean cast.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as UserFeedback).wasPositive = value as Boolean
  }
}
