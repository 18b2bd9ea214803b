/*
 * Exposes UserFeedback.translatedReply for get and set on a passed receiver.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TranslatedReplyProperty : MutablePropertyReference1Impl(UserFeedback::class.java, "translatedReply", "getTranslatedReply()Ljava/lang/String;", 0) {
  public override fun `get`(receiver: Any?): Any? = (receiver as UserFeedback).translatedReply

  /**
   * Casting to a non-null String makes a null value throw before assignment.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as UserFeedback).translatedReply = value as String
  }
}
