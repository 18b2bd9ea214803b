/*
 * Unbound reference to UserFeedback.replyLanguageCode, where get returns the stored String and set
 * replaces it.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ReplyLanguageCodeProperty : MutablePropertyReference1Impl(UserFeedback::class.java, "replyLanguageCode", "getReplyLanguageCode()Ljava/lang/String;", 0) {
  public override fun `get`(receiver: Any?): Any? = (receiver as UserFeedback).replyLanguageCode

  /**
   * The receiver cast throws for anything but a UserFeedback.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as UserFeedback).replyLanguageCode = value as String
  }
}
