/*
 * Reads and writes UserFeedback.feedbackId, the same field that PrimaryKeyFeedbackIdProperty
 * addresses.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FeedbackIdProperty : MutablePropertyReference1Impl(UserFeedback::class.java, "feedbackId", "getFeedbackId()I", 0) {
  public override fun `get`(receiver: Any?): Any? = (receiver as UserFeedback).feedbackId

  /**
   * Values are narrowed with toInt, so a Double 12.0 stores 12.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as UserFeedback).feedbackId = (value as Number).toInt()
  }
}
