/*
 * Reads and writes UserFeedback.commentLanguageCode through an unbound property reference, so
 * callers pass the target object to each get and set call.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CommentLanguageCodeProperty : MutablePropertyReference1Impl(UserFeedback::class.java, "commentLanguageCode", "getCommentLanguageCode()Ljava/lang/String;", 0) {
  public override fun `get`(receiver: Any?): Any? = (receiver as UserFeedback).commentLanguageCode

  /**
   * A null value fails the non-null String cast.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as UserFeedback).commentLanguageCode = value as String
  }
}
