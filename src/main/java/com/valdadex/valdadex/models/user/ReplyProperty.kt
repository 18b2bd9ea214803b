/*
 * Gives get and set access to UserFeedback.reply for a receiver supplied on each call.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ReplyProperty : MutablePropertyReference1Impl(UserFeedback::class.java, "reply", "getReply()Ljava/lang/String;", 0) {
  public override fun `get`(receiver: Any?): Any? = (receiver as UserFeedback).reply

  /**
   * Null cannot be cast to String and throws.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as UserFeedback).reply = value as String
  }
}
