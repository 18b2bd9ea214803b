/*
 * Reads and writes UserFeedback.translatedComment through an unbound reference that takes the
 * receiver as an argument.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TranslatedCommentProperty : MutablePropertyReference1Impl(UserFeedback::class.java, "translatedComment", "getTranslatedComment()Ljava/lang/String;", 0) {
  public override fun `get`(receiver: Any?): Any? = (receiver as UserFeedback).translatedComment

  /**
   * The String cast rejects null, so on failure the field keeps its old value.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as UserFeedback).translatedComment = value as String
  }
}
