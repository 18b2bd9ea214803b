/*
 * A second reference to UserFeedback.feedbackId with the same getter signature as
 * FeedbackIdProperty, so both objects read and write one field.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PrimaryKeyFeedbackIdProperty : MutablePropertyReference1Impl(UserFeedback::class.java, "feedbackId", "getFeedbackId()I", 0) {
  public override fun `get`(receiver: Any?): Any? = (receiver as UserFeedback).feedbackId

  /**
   * Non-Number values throw at the cast.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as UserFeedback).feedbackId = (value as Number).toInt()
  }
}
