/*
 * Reads and writes UserFeedback.communication by reference, taking the receiver on each call.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CommunicationProperty : MutablePropertyReference1Impl(UserFeedback::class.java, "communication", "getCommunication()I", 0) {
  public override fun `get`(receiver: Any?): Any? = (receiver as UserFeedback).communication

  /**
   * Any Number is accepted and narrowed with toInt, so a Double 4.9 is stored as 4.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as UserFeedback).communication = (value as Number).toInt()
  }
}
