/*
 * Gives get and set access to UserFeedback.comment for any receiver passed in.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CommentProperty : MutablePropertyReference1Impl(UserFeedback::class.java, "comment", "getComment()Ljava/lang/String;", 0) {
  public override fun `get`(receiver: Any?): Any? = (receiver as UserFeedback).comment

  /**
   * Null or non-String values throw at the cast.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as UserFeedback).comment = value as String
  }
}
