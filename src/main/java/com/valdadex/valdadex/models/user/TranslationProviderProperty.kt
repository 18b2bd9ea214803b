/*
 * Gives reference-based access to UserFeedback.translationProvider, a String field.
 */
package com.valdadex.valdadex.models.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TranslationProviderProperty : MutablePropertyReference1Impl(UserFeedback::class.java, "translationProvider", "getTranslationProvider()Ljava/lang/String;", 0) {
  public override fun `get`(receiver: Any?): Any? = (receiver as UserFeedback).translationProvider

  /**
   * Both the receiver and the value are cast, and a wrong type in either throws and leaves the
   * field unchanged.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as UserFeedback).translationProvider = value as String
  }
}
